/*
 * Shows the premium purchase screen and routes its clicks into the billing flow. onCreate binds
 * the layout and opens a BillingManager connection with listeners built around this activity. When
 * the stored is_ads_disabled flag is set, it also marks the currently owned plan and turns the
 * continue card into a subscription-cancel button. Plan clicks call launchPurchaseFlow for entries
 * in subscriptionPurchases or lifetimePurchases whose sku matches, so nothing is bought until
 * those lists hold entries. Leaving goes through onBackPressed, which may show an interstitial
 * before finishing.
 */
package com.calverel.smsrecovery.views.activities;

import android.util.Log;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import ads.manager.MediationAdManager;
import analytics.Analytics;
import app.billing.BillingManager;
import app.databinding.ActivityPremiumBinding;
import utils.DialogCloseListener;
import utils.PreferenceHelper;
import inapp.InAppItem;
import subscriptions.OwnedPurchase;
import typeface.DialogUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.rc.PremiumLifeTime;
import com.calverel.smsrecovery.model.rc.RemoteConfigValues;
import com.calverel.smsrecovery.model.rc.SkuDetails;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PremiumActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Owned-purchase entries searched by sku in launchPurchase; while this is null or empty,
     * subscription clicks do nothing.
     */
    public List subscriptionPurchases;
    /**
     * InAppItem entries matched against lifetimeSku's sku when the lifetime button is clicked.
     */
    public List lifetimePurchases;
    /**
     * Set in onCreate to the first remote SKU entry flagged as default; stays null when none is.
     */
    public SkuDetails lifetimeSku;
    public BillingManager purchaseManager;
    public ActivityPremiumBinding binding;
    /**
     * Holds the dialog built by showAlreadyPremiumDialog and is replaced on each call.
     */
    public AlertDialog alreadyPremiumDialog;

    /**
     * Walks the whole list rather than stopping at the first match, so every entry with the given
     * sku launches a purchase flow; with no BillingManager the matches are skipped.
     */
    public final void launchPurchase(String sku) {
        if (subscriptionPurchases != null && !subscriptionPurchases.isEmpty()) {
            Iterator iterator = subscriptionPurchases.iterator();

            while (iterator.hasNext()) {
                OwnedPurchase purchase = (OwnedPurchase) iterator.next();
                if (purchase.sku.equals(sku)) {
                    if (purchaseManager != null) {
                        purchaseManager.launchPurchaseFlow(PremiumActivity.this, purchase);
                    }
                }
            }

        }
    }

    /**
     * Builds and shows the already-premium dialog from its layout and wires the close image to
     * DialogCloseListener with mode 2. The window background is made transparent so only the
     * inflated layout is drawn.
     */
    public final void showAlreadyPremiumDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PremiumActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(PremiumActivity.this).inflate(R.layout.dialog_already_premium, viewGroup, false);
        builder.setView(dialogView);


        View ivClose = dialogView.findViewById(R.id.img_close);

        ivClose.setOnClickListener(new DialogCloseListener(PremiumActivity.this, 2));

        alreadyPremiumDialog = builder.create();
        alreadyPremiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alreadyPremiumDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        alreadyPremiumDialog.show();
        // Called after show, so tapping outside the dialog closes it.
        alreadyPremiumDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onBackPressed() {
        // The remote config flag decides whether leaving shows the Premium_close_i interstitial;
        // finish runs in both cases.
        boolean showPremiumInterstitial = RemoteConfigValues.getInstance().isShowPremiumInterstitial();
        if (showPremiumInterstitial) {
            // These flags are written before the interstitial is requested and reverse the values
            // onCreate set on entry.
            PreferenceHelper.putBoolean("is_showing_premium", false);
            PreferenceHelper.putBoolean("show_open_ad", true);
            MediationAdManager.getInstance().showInterstitial(PremiumActivity.this, "Premium_close_i", true, false);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBuyNow) {
            return;
        }

        if (id == R.id.rlOneMonths) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_one_month_layout");
            launchPurchase("item_1m");

        } else if (id == R.id.rlSix) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_six_month_layout");
            launchPurchase("item_6m");

        } else if (id == R.id.rlYearly) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_one_year_layout");
            launchPurchase("item_1year");

        } else if (id == R.id.btnClose) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_close_top_right");
            onBackPressed();

        } else if (id == binding.btnLifeTime.getId()) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_lifetime_layout");
            String sku = lifetimeSku.getSku();
            // A null sku, or an empty or missing purchase list, ends the click with only the
            // analytics event logged.
            if (lifetimePurchases != null && !lifetimePurchases.isEmpty() && sku != null) {
                Iterator iterator = lifetimePurchases.iterator();

                while (iterator.hasNext()) {
                    InAppItem purchase = (InAppItem) iterator.next();
                    if (purchase.sku.equals(sku)) {
                        if (purchaseManager != null) {
                            purchaseManager.launchPurchaseFlow(PremiumActivity.this, purchase);
                        }
                    }
                }

            }

        } else if (id == R.id.cv_continue) {
            // Owners of a plan get the Google Play subscription management page for this package;
            // others leave the screen as free users.
            boolean isPurchased1 = PreferenceHelper.getBoolean("is_ads_disabled");
            if (isPurchased1) {
                Analytics.getInstance().logEvent("PremiumActivity", "premium_cancel_subscription_btn");
                String url = "https://play.google.com/store/account/subscriptions?sku=current_sku&package=" + getPackageName();
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(PremiumActivity.this, intent1);
                } catch (ActivityNotFoundException e) {
                    DialogUtils.create(this, "Can't open play store!", false).show();
                    e.printStackTrace();
                }
            } else {
                Analytics.getInstance().logEvent("PremiumActivity", "premium_continuefree_btn");
                onBackPressed();

            }

        } else if (id == R.id.btnContinue) {
            Analytics.getInstance().logEvent("PremiumActivity", "premium_continue_clicked");
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled after super.onCreate here. The insets listener below pads the decor view by the
        // system bar insets so content is not drawn under them.
        EdgeToEdge.enable(this);
        try {
            binding = DataBindingUtil.setContentView(PremiumActivity.this, R.layout.activity_premium);

            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            // Fills the area behind the padded system bars with the primary color.
            getWindow().getDecorView().setBackgroundColor(getColor(R.color.colorPrimary));

            purchaseManager = new BillingManager();
            List<String> skuList = new ArrayList<>();
            skuList.add("item_1m");
            skuList.add("item_6m");
            skuList.add("item_1year");

            binding.btnBuyNow.setOnClickListener(this);
            binding.btnClose.setOnClickListener(this);
            binding.rlOneMonths.setOnClickListener(this);
            binding.rlSix.setOnClickListener(this);
            binding.rlYearly.setOnClickListener(this);
            binding.btnLifeTime.setOnClickListener(this);
            binding.cvContinue.setOnClickListener(this);

            // Both listeners receive this activity, and results from the billing connection come
            // back through them.
            purchaseManager.startConnection(this, new com.calverel.smsrecovery.listeners.CallbackHolder(this), new PremiumBillingListener(this));
            boolean isPurchased = PreferenceHelper.getBoolean("is_ads_disabled");

            // The already-premium state comes from the stored flag, not from the billing
            // connection just started, so it is applied at once.
            if (isPurchased) {
                String currentSku = PreferenceHelper.getString("current_sku");
                showAlreadyPremiumDialog();
                int selectedItem = -1;

                // Maps the stored sku to a row index. For example, item_6m gives 2, and the second
                // switch then checks the six-month row. An unmatched sku keeps -1 and no row is
                // marked.
                switch (currentSku) {
                    case "item_1m":
                        selectedItem = 0;
                        break;
                    case "item_1year":
                        selectedItem = 1;
                        break;
                    case "item_6m":
                        selectedItem = 2;
                        break;
                    case "ia_lifetime":
                        selectedItem = 3;
                        break;
                }

                switch (selectedItem) {
                    case 0:
                        binding.ivOneChecked.setVisibility(View.VISIBLE);
                        // Setting the price width to 0 collapses it, leaving the subscribed label
                        // in its place.
                        binding.tvOneMonthPrice.setWidth(0);
                        binding.tvOneMonth.setText(getString(R.string.subscribed));
                        break;
                    case 1:
                        binding.ivYearlyChecked.setVisibility(View.VISIBLE);
                        binding.tvRenew.setVisibility(View.VISIBLE);
                        binding.tvYearlyPrice.setWidth(0);
                        binding.tvYearly.setText(getString(R.string.subscribed));
                        break;
                    case 2:
                        binding.ivSixChecked.setVisibility(View.VISIBLE);
                        binding.tvSixPrice.setWidth(0);
                        binding.tvSix.setText(getString(R.string.subscribed));
                        break;
                    case 3:
                        binding.ivLifeChecked.setVisibility(View.VISIBLE);
                        binding.tvLifeTimePrice.setWidth(0);
                        binding.tvLifeTime.setText(getString(R.string.subscribed));
                        break;
                }
                // For owners, the continue card becomes the cancel-subscription action handled in
                // the cv_continue branch of onClick.
                binding.startFreeTrail.setText(getResources().getString(R.string.cancel_subscription));
                binding.startFreeTrail.setTextColor(Color.WHITE);
                binding.cvContinue.setCardBackgroundColor(Color.parseColor("#19A797"));
            }

            // Only the first entry with isDefault equal to 1 is used. It becomes lifetimeSku, and
            // the lifetime button replaces the six-month one. With no such entry, both buttons
            // keep their layout visibility.
            final List<SkuDetails> skuDetails = PremiumLifeTime.Companion.getInstance().getSkuDetails();
            if (skuDetails != null) {
                for (final SkuDetails sku : skuDetails) {
                    if (sku.isDefault() != null && sku.isDefault() == 1) {
                        lifetimeSku = sku;
                        binding.btnSixMonth.setVisibility(View.GONE);
                        binding.btnLifeTime.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // Set only when every step above succeeded; onBackPressed resets both when it shows
            // the interstitial.
            PreferenceHelper.putBoolean("is_showing_premium", true);
            PreferenceHelper.putBoolean("show_open_ad", false);
        } catch (Exception e) {
            Log.e("PremiumActivity", "onCreate: " + e.getMessage(), e);
        }
    }

    /**
     * Starts the given activity after a debug log line; a null intent is ignored.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
