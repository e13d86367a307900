package ads.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Inflates the given layout for each loaded native ad and makes it the only child of the
 * container.
 */
public final class NativeAdInflater implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;
    public final LayoutInflater inflater;
    public final int layoutResId;
    public final FrameLayout container;

    public NativeAdInflater(AdManager adManager, LayoutInflater inflater, int layoutResId, FrameLayout container) {
        this.adManager = adManager;
        this.inflater = inflater;
        this.layoutResId = layoutResId;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdManager manager = adManager;

        // Inflated without a parent, so the layout root must be a NativeAdView or the cast fails.
        NativeAdView view = (NativeAdView) inflater.inflate(layoutResId, null);
        manager.populateNativeAdView(ad, view);

        FrameLayout frame = container;
        // Clearing first means a reload replaces the previous ad instead of stacking views.
        frame.removeAllViews();
        frame.addView(view);

        // Only a GONE container is made visible; an INVISIBLE one is left as it is.
        if (frame.getVisibility() == View.GONE) {
            frame.setVisibility(View.VISIBLE);
        }
    }
}
