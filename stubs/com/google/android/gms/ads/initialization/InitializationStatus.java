// Stand-in for the Google Mobile Ads SDK initialization status: carries no adapter states.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
