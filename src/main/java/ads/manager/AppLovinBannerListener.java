/*
 * Toggles a banner container to match the medium-rectangle load result, and logs it.
 */
package ads.manager;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * AppLovin medium rectangle: its container shows on a load and hides on a failure.
 */
public final class AppLovinBannerListener implements MaxAdViewAdListener {
    public final AppLovinAdManager manager;
    public final FrameLayout container;

    public AppLovinBannerListener(AppLovinAdManager manager, FrameLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Visibility follows the latest result: a load shows the container and a failure hides it.
        container.setVisibility(View.VISIBLE);
        Log.d(manager.tag, "onMediumRectangleAdLoaded: ");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        container.setVisibility(View.GONE);
        Log.d(manager.tag, "onMediumRectangleAdFailed: " + error.getMessage());
    }

    /**
     * Display and hide events need no action for this banner.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }
}
