/*
 * Data holder for one cross-promotion ad, read through plain getters.
 */
package ads;

/**
 * A cross-promotion ad: texts, icon URL and the link opened on a click.
 */
public final class CpAd {
    /**
     * Fields are public and stay null until set; each getter returns its field unchanged.
     */
    public String title;
    public String description;
    public String ctr_text;
    public String icon;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtr_text() {
        return ctr_text;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
