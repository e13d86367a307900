// Stand-in for the AppLovin MAX ad: no ad is ever loaded, so no instance is handed out.
package com.applovin.mediation;

public interface MaxAd {
}
