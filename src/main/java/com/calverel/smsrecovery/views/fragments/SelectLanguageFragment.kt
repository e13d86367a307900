/*
 * Shows a language picker with a Next button, a back button and a native ad slot, and changes its
 * behaviour by the "not_first_run" preference. On later runs the back button shows, Next is
 * enabled at once, and the mediation manager is asked to place the ad with showNativeAd as a
 * callback. On the first run Next starts disabled until a pick, and showNativeAd is tried
 * directly. The stored "language" code preselects the matching entry in LanguageAdapter.
 * showNativeAd places at most one ad, either from AppLovin or from AdMob depending on the
 * mediation manager's nativeLoading flag.
 */
package com.calverel.smsrecovery.views.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.calverel.ez.recover.deleted.messages.R
import com.calverel.smsrecovery.model.Language
import com.google.android.gms.ads.nativead.NativeAdView
import ads.manager.AdManager
import ads.manager.AppLovinAdManager
import ads.manager.MediationAdManager
import app.backups.LanguageAdapter
import app.databinding.FragmentSelectLanguageBinding
import kotlinx.coroutines.launch
import utils.PreferenceHelper

class SelectLanguageFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getLanguages(): ArrayList<Language> {
            // A new list is built on each call, so callers can change it without affecting other
            // calls.
            val languages = ArrayList<Language>()
            // Each entry holds an id, a display name, a code that is compared with the stored
            // "language" preference, and a flag drawable.
            languages.add(Language(1, "English", "en", R.drawable.english))
            languages.add(Language(2, "Española", "es", R.drawable.spanish))
            languages.add(Language(3, "한국인", "ko", R.drawable.korea))
            languages.add(Language(4, "Português", "pt", R.drawable.portuguese))
            languages.add(Language(5, "เกาหลี", "th", R.drawable.thailand))
            languages.add(Language(6, "Bahasa Indonesia", "in", R.drawable.indonesia))
            languages.add(Language(7, "Türkçe", "tr", R.drawable.turkey))
            languages.add(Language(8, "tiếng việt", "vi", R.drawable.vietnam))
            languages.add(Language(9, "français", "fr", R.drawable.french))
            languages.add(Language(10, "العربية", "ar", R.drawable.flag_ar))
            languages.add(Language(11, "русский", "ru", R.drawable.flag_ru))
            return languages
        }

    }

    /**
     * Set once an ad is placed in this fragment's container. Once set, every later showNativeAd
     * call returns early.
     */
    private var nativeAdShown = false

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSelectLanguageBinding
    /**
     * Assigned in onViewCreated before the list and buttons are wired.
     */
    lateinit var adapter: LanguageAdapter

    /**
     * Called right away on later runs and from the adapter's pick callback on the first run.
     */
    fun enableNextButton() {
        binding.nextButton.isEnabled = true
        binding.nextButton.alpha = 1f
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.visibility =
            if (PreferenceHelper.getBoolean("not_first_run")) View.VISIBLE else View.GONE

        if (PreferenceHelper.getBoolean("not_first_run")) {
            enableNextButton()
            // The ad placement is handed to the mediation manager, with showNativeAd passed as a
            // callback.
            MediationAdManager.getInstance().showNativeAdInLayout(
                requireActivity(),
                binding.nativeAdContainer,
                binding.shimmerViewContainer,
                layoutInflater,
                R.layout.admob_small_native_media,
                R.layout.applovin_small_native_media,
                "language_nm",
                { showNativeAd() },
                1
            )
        }

        // On the first run, Next stays disabled until a language pick enables it.
        if (!PreferenceHelper.getBoolean("not_first_run")) {
            // lifecycleScope runs on the main dispatcher, so showNativeAd touches the views on the
            // UI thread, and the job is tied to the view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                showNativeAd()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            selectLanguageDelay(this@SelectLanguageFragment)
        }

        val selectedLanguage =
            PreferenceHelper.getString("language")

        // find returns null when no entry has the stored code, and the adapter then gets no
        // preselected language.
        val defaultLanguage = getLanguages().find {
            it.code == selectedLanguage
        }

        adapter = LanguageAdapter(defaultLanguage) {
            // This is launched in the fragment's own lifecycleScope, not the view's.
            lifecycleScope.launch {
                enableNextButton()
            }
        }

        binding.rvLanguages.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                ).apply {
                    // Passing a null theme loads the drawable without theme attributes; a null
                    // result throws IllegalArgumentException.
                    val drawable = resources.getDrawable(R.drawable.divder_languages_layer, null)
                        ?: throw IllegalArgumentException("Drawable cannot be null.")
                    setDrawable(drawable)
                }
            )
            // The label is needed because inside apply a plain adapter refers to the
            // RecyclerView's own property.
            adapter = this@SelectLanguageFragment.adapter
        }

        // getLanguages returns a new list, which is separate from the one searched for the default
        // above.
        adapter.submitList(getLanguages())

        // Both buttons share one listener class and are told apart only by the second argument.
        binding.nextButton.setOnClickListener(LanguageClickListener(this, 0))
        binding.ivBack.setOnClickListener(LanguageClickListener(this, 1))
    }


    fun showNativeAd() {
        // On the first run the shimmer starts even when the method then returns early, so it stays
        // visible until an ad is placed.
        if (!PreferenceHelper.getBoolean("not_first_run")) {
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.shimmerViewContainer.startShimmer()
        }
        // The AppLovin side is checked through nativeAdView here, while the branch below checks
        // nativeAd.
        if ((AdManager.getInstance().nativeAd == null && AppLovinAdManager.getInstance().nativeAdView == null) || nativeAdShown) return
        // The shimmer is hidden before the adsDisabled check, so with ads disabled nothing is
        // placed and nativeAdShown stays false.
        binding.shimmerViewContainer.visibility = View.GONE
        binding.shimmerViewContainer.stopShimmer()
        // Fails fast when the fragment is no longer attached to an activity
        requireActivity()
        if (!MediationAdManager.getInstance().adsDisabled) {
            // nativeLoading picks the AppLovin path; otherwise the AdMob ad is used.
            if (MediationAdManager.getInstance().nativeLoading) {
                if (AppLovinAdManager.getInstance().nativeAd == null) {
                    Log.d(
                        AppLovinAdManager.getInstance().tag,
                        "No native ad loaded yet."
                    )
                } else {
                    // The shimmer is started and stopped within the same pass, so it only briefly
                    // covers the swap.
                    binding.shimmerViewContainer.startShimmer()
                    binding.shimmerViewContainer.visibility = View.VISIBLE
                    binding.nativeAdContainer.removeAllViews()
                    val appLovinAdView = AppLovinAdManager.getInstance().nativeAdView
                    binding.nativeAdContainer.addView(appLovinAdView)
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    nativeAdShown = true
                }
            } else {
                if (AdManager.getInstance().nativeAd == null) {
                    Log.d(
                        AdManager.getInstance().tag,
                        "Native ad not loaded yet."
                    )
                } else {
                    binding.shimmerViewContainer.startShimmer()
                    binding.shimmerViewContainer.visibility = View.VISIBLE

                    // Inflate a new NativeAdView
                    val adView = layoutInflater.inflate(
                        R.layout.admob_small_native_media,
                        null
                    ) as NativeAdView
                    // The view is filled with the ad's content before it is attached to the
                    // container.
                    AdManager.getInstance()
                        .populateNativeAdView(
                            AdManager.getInstance().nativeAd, adView
                        )

                    // Remove existing views to prevent overlap
                    binding.nativeAdContainer.removeAllViews()
                    // Add the new NativeAdView to the container
                    binding.nativeAdContainer.addView(adView)

                    // Only the AdMob path makes a hidden container visible again.
                    if (binding.nativeAdContainer.visibility == View.GONE) {
                        binding.nativeAdContainer.visibility = View.VISIBLE

                    }
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    // Setting this makes every later call return at the early check.
                    nativeAdShown = true
                }
            }
        }

    }


}
