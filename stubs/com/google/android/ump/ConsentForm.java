// Stand-in for the consent SDK form: no form is ever required, only its dismissal listener type is used.
package com.google.android.ump;

/**
 * Declares no show method, unlike the consent SDK's ConsentForm.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
