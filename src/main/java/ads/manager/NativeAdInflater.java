/*
 * Turns each loaded native ad into a view: it inflates the given layout as a NativeAdView, lets
 * AdManager.populateNativeAdView fill it, then makes it the container's only child.
 */
package ads.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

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
        // Inflated with no parent, so the view is attached only by addView below; the layout's
        // root must be a NativeAdView or the cast throws.
        NativeAdView view = (NativeAdView) inflater.inflate(layoutResId, null);
        adManager.populateNativeAdView(ad, view);

        container.removeAllViews();
        container.addView(view);

        // Only a GONE container is made visible; an INVISIBLE one stays hidden.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
