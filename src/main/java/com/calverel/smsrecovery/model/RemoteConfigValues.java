/*
 * Holds app-wide settings as one shared mutable object: string constants naming remote config
 * keys, public fields with defaults, and getters and setters over those fields. getInstance
 * creates the shared object on first use, and setInstance can swap it out, so every caller of
 * getInstance reads and writes the same values. Nothing in this class reads the key constants or
 * fills the fields from them, so each field keeps its default until a setter or direct field write
 * changes it.
 */
package com.calverel.smsrecovery.model;

/**
 * <p>Singleton class to collect all data from Remote Config.
 */
public class RemoteConfigValues {
    /**
     * Null until the first getInstance call or a setInstance call, and afterwards it holds the
     * object every caller shares.
     */
    private static RemoteConfigValues instance;

    // Remote Config Constants Keys
    public static final String SHOW_PRIVACY_DIALOG = "show_privacy_dialog";

    /**
     * These strings are only key names, and changing one changes which remote entry callers look
     * up, not any field here.
     */
    public static final String SMS_HOME_LOADING_DURATION = "sms_home_loading_duration";

    public static final String SMS_AD_OPEN_SPLASH = "sms_ad_openAd_splash";
    public static final String SMS_AD_OPEN_WAIT_DURATION = "sms_open_ad_wait_duration";
    public static final String RESUME_AD_TIMER = "resume_ad_timer";
    public static final String SMS_AD_SHIMMER = "sms_ad_shimmer";
    public static final String SMS_SHOW_PREMIUM_INTERSTITIAL = "sms_show_premium_interstitial";
    public static final String SMS_SHOW_CP = "sms_show_cp";
    public static final String SMS_AD_REWARDED_RESTORE = "sms_ad_rewarded_restore";
    public static final String SMS_AD_REWARDED_BACKUP = "sms_ad_rewarded_backup";

    /**
     * Used here only as defaults for the screen UI fields, so they double as the set of values
     * those fields start with.
     */
    public static final String UI_V1 = "ui_v1";
    public static final String UI_V2 = "ui_v2";
    public static final String UI_V3 = "ui_v3";
    public static final String UI_V0 = "ui_v0";

    public static final String SMS_SCREEN3_UI = "sms_screen3_UI";
    public static final String SMS_SCREEN_0_UI = "sms_screen0_ui";
    public static final String SMS_SCREEN5_UI = "sms_screen5_ui";
    public static final String SMS_SCREEN2_UI = "sms_screen2_ui";

    /**
     * Public fields can be written directly as well as through the setters, and both paths change
     * the same shared state.
     */
    public boolean showPrivacyDialog;
    public boolean showPremiumInterstitial;
    public boolean showCPOnHome;
    public boolean smsOpenAdSplash;
    /**
     * The only boolean that defaults to true; the others start false until set.
     */
    public boolean isShimmerEnable = true;
    /**
     * The long settings start at zero, and nothing here bounds or converts them.
     */
    public long smsOpenAdWitDuration;
    public long smsHomeLoadingDuration;
    public long resumeOpenAdTimer;
    public long smsRewardedAdBackup;
    public long smsRewardedAdRestore;
    /**
     * Screen 0 starts at UI_V0, while screens 2, 3 and 5 start at UI_V1.
     */
    public String smsScreen0Ui = UI_V0;
    public String smsScreen2UI = UI_V1;
    public String smsScreen3UI = UI_V1;
    public String smsScreen5UI = UI_V1;

    private RemoteConfigValues() {
    }

    /**
     * Lazily builds the object on the first call, and each later call returns that same object
     * until setInstance replaces it.
     */
    public static RemoteConfigValues getInstance() {
        if (instance == null)
            instance = new RemoteConfigValues();
        return instance;
    }

    /**
     * Replaces the shared object for all later getInstance calls, and passing null makes the next
     * getInstance build a fresh object with every default restored.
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
     * Writes the field isShimmerEnable, whose name differs from this setter's.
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

    /**
     * Accepts any string, including null, with no check against the UI_V constants, and the same
     * holds for the other screen setters below.
     */
    public void setSmsScreen0Ui(String smsScreen0Ui) {
        this.smsScreen0Ui = smsScreen0Ui;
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
