/*
 * Renders a loaded AdMob native ad as a banner inside the given container and notifies the
 * optional listener.
 */
package ads.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Native banner: inflates the layout for the loaded ad, makes it the only child of the container
 * and reports the load to the listener.
 */
public final class NativeBannerLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;
    public final LayoutInflater inflater;
    public final int layoutResId;
    public final FrameLayout container;
    public final IMediationCallbackListener listener;

    public NativeBannerLoadedHandler(AdManager adManager, LayoutInflater inflater, int layoutResId, FrameLayout container, IMediationCallbackListener listener) {
        this.adManager = adManager;
        this.inflater = inflater;
        this.layoutResId = layoutResId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Inflated without a parent; the root of the layout must be a NativeAdView, or the cast
        // throws ClassCastException.
        NativeAdView view = (NativeAdView) inflater.inflate(layoutResId, null);
        // AdManager fills the view's asset slots from the ad before the view is attached.
        adManager.populateNativeAdView(ad, view);
        // Removing old children keeps a single ad view when the same container loads again.
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
