/*
 * Forwards ad listener events either to a native ad callback listener (mode 0) or to a medium
 * rectangle container (any other mode), logging under the shared AdManager tag. In mode 0, load
 * and failure are passed to the IMediationCallbackListener target when it is present. In other
 * modes, the target FrameLayout is made visible on load and hidden with GONE on failure. Clicks in
 * every mode set preference key 3 false.
 */
package ads.manager;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.example.admob_ads_manager.data.interfaces.IMediationCallbackListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class MediationAdListener extends AdListener {
    // 0: native ad, target is an IMediationCallbackListener; otherwise medium rectangle, target is its FrameLayout
    public final int mode;
    public final AdManager manager;
    public final Object target;

    public MediationAdListener(AdManager manager, Object target, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.target = target;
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
        // Both branches only call the base AdListener, so mode makes no difference when an ad
        // closes.
        switch (mode) {
            case 1:
                super.onAdClosed();
                break;
            default:
                super.onAdClosed();
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int mode = this.mode;
        AdManager manager = this.manager;
        Object target = this.target;
        switch (mode) {
            // In mode 0 the target may be null; the failure is then only logged.
            case 0:
                super.onAdFailedToLoad(loadAdError);
                Log.d(manager.tag, "onAdFailedToLoad() " + loadAdError.getMessage());
                IMediationCallbackListener listener = (IMediationCallbackListener) target;
                if (listener != null) {
                    listener.onAdFailed();
                }
                break;
            default:
                ((FrameLayout) target).setVisibility(View.GONE);
                super.onAdFailedToLoad(loadAdError);
                Log.d(manager.tag, "onMediumRectangleAdFailed: " + loadAdError.getMessage());
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        int mode = this.mode;
        AdManager manager = this.manager;
        Object target = this.target;
        switch (mode) {
            case 0:
                super.onAdLoaded();
                Log.d(manager.tag, "onAdLoaded: Native Ad");
                IMediationCallbackListener callbackListener = (IMediationCallbackListener) target;
                if (callbackListener != null) {
                    callbackListener.onAdLoaded();
                }
                break;
            default:
                ((FrameLayout) target).setVisibility(View.VISIBLE);
                Log.d(manager.tag, "onMediumRectangleAdLoaded: ");
                super.onAdLoaded();
                break;
        }
    }
}
