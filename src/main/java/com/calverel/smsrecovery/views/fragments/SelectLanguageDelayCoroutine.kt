/*
 * After 2.5 seconds, shows the fragment's native ad unless the not_first_run preference is set.
 */
package com.calverel.smsrecovery.views.fragments

import utils.PreferenceHelper
import kotlinx.coroutines.delay

suspend fun selectLanguageDelay(selectLanguageFragment: SelectLanguageFragment) {
    delay(2500)
    if (!PreferenceHelper.getBoolean("not_first_run")) {
        selectLanguageFragment.showNativeAd()
    }
}
