/*
 * Listens to native ad loads (mode 0) and native banner loads (mode 1) that display a shimmer
 * placeholder while they wait. On load or failure, both modes stop the shimmer and hide its layout
 * when MediationAdManager's shimmerEnabled is set, and they pass a failure to the callback
 * listener if one was given. Only mode 0 forwards a successful load to that listener. Clicks in
 * both modes set preference key 3 false.
 */
package ads.manager;

import android.util.Log;
import android.view.View;

import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ShimmerAdListener extends AdListener {
    // 0: native ad, 1: native banner ad
    public final int mode;
    public final AdManager manager;
    public final ShimmerFrameLayout shimmerLayout;
    public final IMediationCallbackListener listener;

    /**
     * Putting the layout before the listener selects mode 0.
     */
    public ShimmerAdListener(AdManager manager, ShimmerFrameLayout shimmerLayout, IMediationCallbackListener listener) {
        this.mode = 0;
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.listener = listener;
    }

    /**
     * Putting the listener before the layout selects mode 1.
     */
    public ShimmerAdListener(AdManager manager, IMediationCallbackListener listener, ShimmerFrameLayout shimmerLayout) {
        this.mode = 1;
        this.manager = manager;
        this.listener = listener;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onAdClicked() {
        int mode = this.mode;
        AdManager manager = this.manager;
        switch (mode) {
            case 0:
                super.onAdClicked();
                Log.d(manager.tag, "onAdClicked()");
                manager.preferences.putBoolean(3, false);
                break;
            default:
                super.onAdClicked();
                manager.preferences.putBoolean(3, false);
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        // Both modes call the base listener; only mode 1 logs the close.
        switch (this.mode) {
            case 0:
                super.onAdClosed();
                break;
            default:
                super.onAdClosed();
                Log.d(this.manager.tag, "onNativeBannerAdClosed: ");
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int mode = this.mode;
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        IMediationCallbackListener listener = this.listener;
        switch (mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                Log.d("AdmobNative", "onAdFailedToLoad() " + loadAdError.getMessage());
                // The shimmer is stopped before it is hidden so its animation does not keep
                // running on a GONE view; when shimmerEnabled is false, the layout is left
                // untouched.
                if (MediationAdManager.getInstance().shimmerEnabled) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAdFailed();
                }
                break;
            default:
                // Mode 1 tells the listener about the failure before clearing the shimmer, the
                // reverse of mode 0's order.
                super.onAdFailedToLoad(loadAdError);
                Log.d(this.manager.tag, "onNativeBannerAdFailedToLoad: " + loadAdError.getMessage());
                if (listener != null) {
                    listener.onAdFailed();
                }
                if (MediationAdManager.getInstance().shimmerEnabled) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        int mode = this.mode;
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        switch (mode) {
            case 0:
                super.onAdLoaded();
                Log.d("AdmobNative", "onAdLoaded: Admob");
                if (MediationAdManager.getInstance().shimmerEnabled) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                IMediationCallbackListener listener = this.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                break;
            // Mode 1 clears the shimmer but, unlike mode 0, does not call listener.onAdLoaded.
            default:
                super.onAdLoaded();
                if (MediationAdManager.getInstance().shimmerEnabled) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                Log.d(this.manager.tag, "onNativeBannerAdLoaded: ");
                break;
        }
    }
}
