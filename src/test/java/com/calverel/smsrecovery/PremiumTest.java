/*
 * Checks the paywall from the outside: which user actions start PremiumActivity, how the restore
 * reward gate behaves when no ad comes, and what a purchase changes. Each test starts from
 * pastFirstRun's preferences and a FirstRunTest launch. Started activities are read from the
 * application shadow after idling the main looper, so each paywallOpened call consumes one start
 * and must follow its action in order. Purchases go through BillingClient.reportPurchase, and
 * their effect is then read from PreferenceHelper and from a newly built PremiumActivity;
 * endProcess clears the singletons that a purchase leaves changed.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import admob.AdmobOpenAdManager;
import ads.manager.MediationAdManager;
import app.backups.GDriveBackupAdapter;
import utils.PreferenceHelper;

/** The paywall: where the app opens it, and the billing chain behind its plans. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void pastFirstRun() {
        DeviceData.install();
        PreferenceHelper.putBoolean("not_first_run", true);
        PreferenceHelper.putString("language", "en");
    }

    /** A purchase turns the ad manager and its preferences off; the next test starts a new app. */
    @After
    public void endProcess() {
        MediationAdManager.instance = null;
        com.calverel.smsrecovery.listeners.CallbackHolder.instance = null;
    }

    /**
     * Idles first so that starts posted by clicks are recorded, and returns null when nothing was
     * started.
     */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the next start is PremiumActivity, and returns that intent so a caller can
     * build the activity from it.
     */
    private static Intent paywallOpened() {
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * On these paths the subscribe offer appears as a dialog, and its button leads on to the
     * paywall.
     */
    private static void subscribeInLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick();
    }

    @Test
    public void paywallOpensFromEachPlaceTheCodeOpensIt() {
        MainActivity main = FirstRunTest.launch().get();
        // The first launch opens the paywall on start.
        paywallOpened();
        // Every second launch goes home without it.
        MainActivity again = FirstRunTest.launch().get();
        // Nothing was started by the second launch.
        assertNull(nextStarted());

        main.binding.btnAdFree.performClick();
        paywallOpened();
        main.findViewById(R.id.layout_remove_ads).performClick();
        paywallOpened();

        MainFragment home = (MainFragment) FirstRunTest.shownFragment(again);
        home.primaryButtons.btnExplore.performClick();
        subscribeInLatestDialog();
        paywallOpened();

        // Built with null data because only a view holder is used: inflating one and clicking its
        // explore view is enough to show the offer.
        GDriveBackupAdapter drive = new GDriveBackupAdapter(null, again);
        drive.onCreateViewHolder(new FrameLayout(again), 0).itemView.findViewById(R.id.cl_explore).performClick();
        subscribeInLatestDialog();
        paywallOpened();

        // A restore path that does not exist is enough here, since only the reward button is
        // exercised.
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class,
                new Intent(again, RestoreActivity.class).putExtra("restore_path", "missing.zip")).setup().get();
        restore.binding.llRestoreRewardAd.performClick();
        subscribeInLatestDialog();
        paywallOpened();
    }

    @Test
    public void restoreRewardGateFallsBackToRestoreWhenNoAdFills() {
        MainActivity main = FirstRunTest.launch().get();
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class,
                new Intent(main, RestoreActivity.class).putExtra("restore_path", "missing.zip")).setup().get();
        // The restore button starts hidden behind the reward gate.
        assertEquals(View.GONE, restore.binding.tvRestore.getVisibility());
        restore.binding.llRestoreRewardAd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad to show, the failure path swaps the gate for the restore button.
        assertEquals(View.VISIBLE, restore.binding.tvRestore.getVisibility());
        assertEquals(View.GONE, restore.binding.llRestoreRewardAd.getVisibility());
    }

    private static PremiumActivity openPaywall() {
        FirstRunTest.launch();
        // Launch starts the paywall, and PremiumActivity is built from that very intent.
        ActivityController<PremiumActivity> paywall = Robolectric.buildActivity(PremiumActivity.class, paywallOpened()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return paywall.get();
    }

    @Test
    public void purchaseAttemptEndsUnpaidAndTheAppStaysUnpaid() {
        PremiumActivity premium = openPaywall();
        // Three subscription plans are loaded.
        assertEquals(3, premium.subscriptionPurchases.size());
        // Remote config names no lifetime product, so its row stays hidden.
        assertEquals(View.GONE, premium.binding.btnLifeTime.getVisibility());
        premium.binding.rlOneMonths.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flow was started and ended without a purchase.
        assertEquals("item_1m", premium.purchaseManager.pendingItem.sku);

        // Nothing is saved as owned: ads stay on and current_sku is empty.
        assertFalse(PreferenceHelper.getBoolean("is_ads_disabled"));
        assertEquals("", PreferenceHelper.getString("current_sku"));
        // No already-premium dialog is shown, because the app is unpaid.
        assertNull(premium.alreadyPremiumDialog);
        premium.binding.btnClose.performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void reportedPurchaseTurnsPremiumOnThroughTheBillingChain() {
        PremiumActivity premium = openPaywall();
        premium.binding.rlYearly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A purchase of the yearly item is reported after its flow started, and idling lets its
        // handling store the result.
        BillingClient.reportPurchase("item_1year");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PreferenceHelper.getBoolean("is_ads_disabled"));
        assertEquals("item_1year", PreferenceHelper.getString("current_sku"));

        // Premium now: the paywall shows the plan as owned and offers its cancellation.
        PremiumActivity owned = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        assertTrue(owned.alreadyPremiumDialog.isShowing());
        assertEquals(View.VISIBLE, owned.binding.ivYearlyChecked.getVisibility());
        // Continue opens the store's subscription page in a VIEW intent, where the plan can be
        // cancelled.
        owned.binding.cvContinue.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void adsStayOffAfterARestartOncePremiumIsBought() {
        openPaywall().binding.rlYearly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.reportPurchase("item_1year");
        shadowOf(Looper.getMainLooper()).idle();

        // A restart: new ad managers over the same preferences, then the app's start.
        MediationAdManager.instance = null;
        AdmobOpenAdManager.instance = null;
        FirstRunTest.launch();
        // No open-ad manager is created on start once ads are disabled.
        assertNull(AdmobOpenAdManager.instance);
        // getInstance builds a new manager, because the old one was cleared.
        assertTrue(MediationAdManager.getInstance().isNetworkAvailable());
    }
}
