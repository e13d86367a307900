/*
 * Process-wide holder of remotely configured flags, durations and screen-variant choices. The
 * string constants are the config keys that supply each value, plus the variant values the screen
 * fields can take. getInstance creates one shared object on first use, and setInstance can swap in
 * another. Until something writes them, fields keep the defaults below: numbers 0, booleans false
 * except shimmer, screen variants UI_V1 except screen 0, and the screen 1 ad choice N.
 */
package com.calverel.smsrecovery.model.rc;

public class RemoteConfigValues {

    /**
     * Lookup keys for remote config entries. Each key maps to one field or setter below, by name.
     */
    public static final String KEY_PREMIUM_LIFETIME = "sms_premium_lifetime";
    public static final String RESUME_AD_TIMER = "resume_ad_timer";
    public static final String SHOW_PRIVACY_DIALOG = "show_privacy_dialog";
    public static final String SMS_AD_OPEN_SPLASH = "sms_ad_openAd_splash";
    public static final String SMS_AD_OPEN_WAIT_DURATION = "sms_open_ad_wait_duration";
    public static final String SMS_AD_REWARDED_BACKUP = "sms_ad_rewarded_backup";
    public static final String SMS_AD_REWARDED_RESTORE = "sms_ad_rewarded_restore";
    public static final String SMS_AD_SHIMMER = "sms_ad_shimmer";
    public static final String SMS_HOME_LOADING_DURATION = "sms_home_loading_duration";
    public static final String SMS_SCREEN1_AD = "sms_screen1_ad";
    /**
     * The two values the screen-1 ad setting is compared against; N is the default held in
     * smsScreen1Ad.
     */
    public static final String N = "n";
    public static final String NM = "nm";
    public static final String SMS_SCREEN2_UI = "sms_screen2_ui";
    public static final String SMS_SCREEN3_UI = "sms_screen3_UI";
    public static final String SMS_SCREEN5_UI = "sms_screen5_ui";
    public static final String SMS_SCREEN_0_UI = "sms_screen0_ui";
    public static final String SMS_SHOW_CP = "sms_show_cp";
    public static final String SMS_SHOW_PREMIUM_INTERSTITIAL = "sms_show_premium_interstitial";
    /**
     * Variant identifiers stored in the smsScreen*UI fields. Screen 0 defaults to UI_V0, and
     * screens 2, 3 and 5 default to UI_V1.
     */
    public static final String UI_V0 = "ui_v0";
    public static final String UI_V1 = "ui_v1";
    public static final String UI_V2 = "ui_v2";
    public static final String UI_V3 = "ui_v3";
    /**
     * Shared instance returned by getInstance; it is null until the first getInstance call or a
     * setInstance call.
     */
    private static RemoteConfigValues instance;
    /**
     * Fields are package-private, so code in this package can assign them directly without going
     * through the setters. The numeric fields default to 0 when nothing sets them.
     */
    long resumeOpenAdTimer;
    boolean showCPOnHome;
    boolean showPremiumInterstitial;
    boolean showPrivacyDialog;
    long smsHomeLoadingDuration;
    boolean smsOpenAdSplash;
    long smsOpenAdWitDuration;
    long smsRewardedAdBackup;
    long smsRewardedAdRestore;
    /**
     * The only boolean that defaults to true, so shimmer stays on unless config turns it off.
     */
    boolean isShimmerEnable = true;
    String smsScreen3UI = UI_V1;
    String smsScreen5UI = UI_V1;
    String smsScreen2UI = UI_V1;
    String smsScreen0Ui = UI_V0;
    String smsScreen1Ad = N;


    /**
     * Private, so instances come only from getInstance, or from code inside this class.
     */
    private RemoteConfigValues() {
    }

    /**
     * The first call creates an object holding the field defaults; later calls return that same
     * object until setInstance replaces it.
     */
    public static RemoteConfigValues getInstance() {
        if (instance == null) {
            instance = new RemoteConfigValues();
        }
        return instance;
    }

    /**
     * Replaces the shared object that every later getInstance call returns. Passing null makes the
     * next getInstance build a fresh instance with default values.
     */
    public static void setInstance(RemoteConfigValues instance) {
        RemoteConfigValues.instance = instance;
    }

    public long getResumeOpenAdTimer() {
        return resumeOpenAdTimer;
    }

    public long getSmsHomeLoadingDuration() {
        return smsHomeLoadingDuration;
    }

    /**
     * Returns the value under the key SMS_AD_OPEN_WAIT_DURATION; it is 0 unless set.
     */
    public long getSmsOpenAdWitDuration() {
        return smsOpenAdWitDuration;
    }

    public long getSmsRewardedAdBackup() {
        return smsRewardedAdBackup;
    }

    public long getSmsRewardedAdRestore() {
        return smsRewardedAdRestore;
    }

    public String getSmsScreen0Ui() {
        return smsScreen0Ui;
    }

    public String getSmsScreen1Ad() {
        return smsScreen1Ad;
    }

    public String getSmsScreen2UI() {
        return smsScreen2UI;
    }

    public String getSmsScreen3UI() {
        return smsScreen3UI;
    }

    public String getSmsScreen5UI() {
        return smsScreen5UI;
    }

    public boolean isShimmerEnable() {
        return isShimmerEnable;
    }

    public boolean isShowCPOnHome() {
        return showCPOnHome;
    }

    public boolean isShowPremiumInterstitial() {
        return showPremiumInterstitial;
    }

    public boolean isShowPrivacyDialog() {
        return showPrivacyDialog;
    }

    public boolean isSmsOpenAdSplash() {
        return smsOpenAdSplash;
    }

    public void setResumeOpenAdTimer(long resumeOpenAdTimer) {
        this.resumeOpenAdTimer = resumeOpenAdTimer;
    }

    /**
     * Writes the isShimmerEnable field, which isShimmerEnable() reads back.
     */
    public void setShimmerEnable(boolean shimmerEnable) {
        isShimmerEnable = shimmerEnable;
    }

    public void setShowCPOnHome(boolean showCPOnHome) {
        this.showCPOnHome = showCPOnHome;
    }

    public void setShowPremiumInterstitial(boolean showPremiumInterstitial) {
        this.showPremiumInterstitial = showPremiumInterstitial;
    }

    public void setShowPrivacyDialog(boolean showPrivacyDialog) {
        this.showPrivacyDialog = showPrivacyDialog;
    }

    public void setSmsHomeLoadingDuration(long smsHomeLoadingDuration) {
        this.smsHomeLoadingDuration = smsHomeLoadingDuration;
    }

    public void setSmsOpenAdSplash(boolean smsOpenAdSplash) {
        this.smsOpenAdSplash = smsOpenAdSplash;
    }

    public void setSmsOpenAdWitDuration(long smsOpenAdWitDuration) {
        this.smsOpenAdWitDuration = smsOpenAdWitDuration;
    }

    public void setSmsRewardedAdBackup(long smsRewardedAdBackup) {
        this.smsRewardedAdBackup = smsRewardedAdBackup;
    }

    public void setSmsRewardedAdRestore(long smsRewardedAdRestore) {
        this.smsRewardedAdRestore = smsRewardedAdRestore;
    }

    public void setSmsScreen0Ui(String smsScreen0Ui) {
        this.smsScreen0Ui = smsScreen0Ui;
    }

    public void setSmsScreen1Ad(String smsScreen1Ad) {
        this.smsScreen1Ad = smsScreen1Ad;
    }

    public void setSmsScreen2UI(String smsScreen2UI) {
        this.smsScreen2UI = smsScreen2UI;
    }

    public void setSmsScreen3UI(String smsScreen3UI) {
        this.smsScreen3UI = smsScreen3UI;
    }

    public void setSmsScreen5UI(String smsScreen5UI) {
        this.smsScreen5UI = smsScreen5UI;
    }
}
