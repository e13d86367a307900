// Stand-in for the Google Mobile Ads SDK ad request: carries nothing, no ad is ever filled.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
