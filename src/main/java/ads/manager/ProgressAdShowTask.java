/*
 * Deferred show step for three interstitial kinds. It casts manager to the type the kind requires,
 * dismisses that manager's progress dialog, then shows the held ad.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;

/**
 * Posted after the "Showing Ad..." dialog: dismisses it and shows the held ad. Kind 0 shows the
 * AdMob interstitial in activity, kind 1 the AppLovin interstitial, kind 2 the AppLovin splash
 * interstitial; manager is an AdManager for kind 0 and an AppLovinAdManager otherwise.
 */
public final class ProgressAdShowTask implements Runnable {
    public final int kind;
    public final Object manager;
    public final Activity activity;

    public ProgressAdShowTask(int kind, Object manager, Activity activity) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 takes the default branch, so kind 2 and, for example, kind 7
        // both show the splash interstitial.
        switch (kind) {
            case 0:
                AdManager adMobManager = (AdManager) manager;
                dismiss(adMobManager.progressDialog);
                // A failed AdMob load leaves interstitialAd null, and the task then only dismisses
                // the dialog.
                if (adMobManager.interstitialAd != null) {
                    adMobManager.interstitialAd.show(activity);
                }
                break;
            case 1:
                AppLovinAdManager appLovinAdManager = (AppLovinAdManager) manager;
                dismiss(appLovinAdManager.progressDialog);
                appLovinAdManager.interstitialAd.showAd();
                break;
            default:
                AppLovinAdManager splashManager = (AppLovinAdManager) manager;
                dismiss(splashManager.progressDialog);
                splashManager.splashInterstitialAd.showAd();
                break;
        }
    }

    private static void dismiss(Dialog dialog) {
        // Dismissing only a dialog that is showing makes this helper do nothing for a null or
        // already closed dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
