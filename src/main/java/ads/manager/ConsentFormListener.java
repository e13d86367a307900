/*
 * Receives the dismissal of a User Messaging Platform consent form, logs the error code and
 * message under the manager's tag, and passes the FormError on to the callback.
 */
package ads.manager;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function1;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    public final Function1 callback;

    public ConsentFormListener(ConsentManager manager, Function1 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        String tag = this.manager.tag;
        // When the form closed without an error, formError is null, so both parts print as null
        // and the callback receives null.
        String message = String.format("%s: %s",
                formError != null ? formError.getErrorCode() : null,
                formError != null ? formError.getMessage() : null);
        Log.w(tag, message);
        this.callback.invoke(formError);
    }
}
