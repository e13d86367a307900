/*
 * Holds one shared store of ad state that the listener and callback classes in this package read
 * and change: loaded rewarded, interstitial and native ads, loading flags, the activity to finish
 * and a preferences holder. getInstance builds the one instance lazily, with every flag off except
 * noAdsEnabled, which starts true. loadRewardedAd checks for a cellular or Wi-Fi network, sets
 * loading and hands a RewardedLoadCallback to the SDK, which later stores the ad here or calls
 * reset. populateNativeAdView binds a loaded native ad's assets into a NativeAdView layout, and
 * reset clears the rewarded state after a show, a dismissal or a failure.
 */
package ads.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverel.smsrecovery.listeners.CallbackHolder;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.calverel.ez.recover.deleted.messages.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdManager {
    /**
     * Created on the first getInstance call with no locking, so the thread that calls first builds
     * it.
     */
    public static AdManager instance;
    public Activity activity;
    public ProgressDialog progressDialog;
    /**
     * Not assigned in getInstance; while it stays null, canRequestAds returns false and
     * loadRewardedAd returns without loading.
     */
    public Context context;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public InterstitialAd splashInterstitialAd;
    public RewardedAd rewardedAd;
    /**
     * Set true by RewardedLoadCallback.onAdLoaded together with rewardedAd, and cleared by reset.
     */
    public boolean rewardedLoaded;
    public boolean loading;
    /**
     * Read by RewardedLoadCallback.onAdLoaded: when this is true and a listener is present, the
     * rewarded ad is shown as soon as it loads.
     */
    public boolean showWhenLoaded;
    public String tag;
    /**
     * Written through putBoolean with keys 3 and 2 by the show, dismiss and click callbacks;
     * getInstance does not assign it.
     */
    public CallbackHolder preferences;
    /**
     * When true, InterstitialFullScreenCallback finishes activity on dismissal and then sets
     * activity to null.
     */
    public boolean finishActivity;
    public boolean noAdsEnabled;

    /**
     * Builds the instance only on the first call; later calls return the same object with whatever
     * state earlier code left in it.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            AdManager adManager = new AdManager();
            adManager.tag = AdManager.class.getName();
            adManager.rewardedLoaded = false;
            adManager.loading = false;
            adManager.showWhenLoaded = false;
            adManager.noAdsEnabled = true;
            adManager.activity = null;
            adManager.finishActivity = false;
            instance = adManager;
        }
        return instance;
    }

    /**
     * Returns true only when the active network reports the cellular or Wi-Fi transport; a null
     * context, a missing service, no active network or any exception (for example from null
     * capabilities) gives false.
     */
    public static boolean canRequestAds(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // cellular or wifi
            return networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1);
        } catch (Exception e) {
            Log.e("TAG", "isNetworkAvailable: " + e.getMessage());
            return false;
        }
    }

    /**
     * The network check reads this.context, not the activity argument; the result arrives later in
     * RewardedLoadCallback, which either stores the ad or calls reset.
     */
    public final void loadRewardedAd(Activity activity, String adUnitId, IMediationRewardedCallbackListener iMediationRewardedCallbackListener) {
        Log.d(this.tag, "loadRewardedAd: isNetworkAvailable=" + !canRequestAds(activity));
        Log.d(this.tag, "loadRewardedAd: isEnabledNoAds=" + this.noAdsEnabled);
        if (!canRequestAds(this.context)) {
            return;
        }
        // Marks a load in progress; reset clears it on load failure and again when the ad is
        // shown, dismissed or fails to show.
        this.loading = true;
        RewardedLoadCallback rewardedAdLoadCallback = new RewardedLoadCallback(
                activity,
                iMediationRewardedCallbackListener,
                this
        );
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        RewardedAd.load(activity, adUnitId, adRequest, rewardedAdLoadCallback);
    }

    /**
     * Registers each asset view from the layout's fixed ids, fills headline and media, then shows
     * or hides body, call-to-action and icon depending on whether the ad supplies them. A missing
     * body or call-to-action becomes INVISIBLE and keeps its space, while a missing icon becomes
     * GONE. Any exception, such as a layout lacking one of the ids, is logged and leaves the view
     * partly filled.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Binds the ad to this view only after every asset view has been registered and filled
            // above.
            adView.setNativeAd(nativeAd);
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            // Video lifecycle callbacks are attached only when the media content holds video.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks());
            }
        } catch (Exception e) {
            Log.e(tag, "populateNativeAdView: " + e.getMessage());
        }
    }

    /**
     * Replaces any earlier dialog with a new one for context that cannot be cancelled; the dialog
     * is only built here, not shown.
     */
    public final void createProgressDialog(Context context) {
        ProgressDialog progressDialog;
        this.progressDialog = null;
        progressDialog = new ProgressDialog(context);
        this.progressDialog = progressDialog;
        progressDialog.setTitle("Please Wait!");
        this.progressDialog.setMessage("Showing Ad...");
        this.progressDialog.setCancelable(false);
        Log.d(this.tag, "prepareProgressDialog: " + this.progressDialog);
    }

    /**
     * Clears the rewarded ad and all three flags so the next loadRewardedAd starts fresh;
     * RewardedLoadCallback calls it on load failure, and FullScreenCallback mode 0 calls it on
     * show, dismissal and show failure.
     */
    public final void reset() {
        this.rewardedAd = null;
        this.rewardedLoaded = false;
        this.showWhenLoaded = false;
        this.loading = false;
    }
}
