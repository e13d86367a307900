/*
 * Places a loaded AppLovin native ad into a container view and ends the shimmer placeholder on
 * either outcome. Two constructors let native and native-banner requests share one listener; the
 * banner form accepts an activity and drops it.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * AppLovin native and native banner ads: the rendered view becomes the only child of the
 * container, the shimmer placeholder stops, and the optional listener hears the result.
 */
public final class AppLovinNativeListener extends MaxNativeAdListener {
    public final AppLovinAdManager manager;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerLayout;
    public final IMediationCallbackListener listener;

    public AppLovinNativeListener(AppLovinAdManager manager, FrameLayout container, ShimmerFrameLayout shimmerLayout, IMediationCallbackListener listener) {
        this.manager = manager;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
        this.listener = listener;
    }

    // Native banner: the activity the banner was requested for is not needed afterwards.
    public AppLovinNativeListener(AppLovinAdManager manager, Activity activity, FrameLayout container, ShimmerFrameLayout shimmerLayout, IMediationCallbackListener listener) {
        this(manager, container, shimmerLayout, listener);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d(manager.tag, "onNativeAdLoaded: AppLovin");
        // Shimmer stops first, so the placeholder is gone before the ad view appears.
        stopShimmer();
        // Clearing the container keeps a single ad view even if the same container receives
        // several loads.
        container.removeAllViews();
        container.addView(nativeAdView);
        container.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(manager.tag, "onNativeAdLoadFailed: " + error.getMessage());
        // On failure the container is left as it was: no view is removed and its visibility does
        // not change.
        stopShimmer();
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    // Touched only while shimmer is enabled, as in ShimmerAdListener.
    private void stopShimmer() {
        // The flag is read from the MediationAdManager singleton when the callback fires, not when
        // the listener was created.
        if (MediationAdManager.getInstance().shimmerEnabled) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
    }
}
