/*
 * Static slot for the single cross-promotion ad; any code may read or replace it.
 */
package ads;

/**
 * The cross-promotion ad shown on the home screen; null while none is configured.
 */
public final class AdConfig {
    public static CpAd cpAd;
}
