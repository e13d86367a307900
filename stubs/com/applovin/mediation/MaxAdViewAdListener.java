// Stand-in for the AppLovin MAX banner/MREC listener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
