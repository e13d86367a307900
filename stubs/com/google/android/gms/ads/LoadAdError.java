// Stand-in for the Google Mobile Ads SDK load error; the stand-in loads always end in NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts a no-fill error to the failure callback on the main looper, as the SDK reports loads there. */
    public static void postNoFill(Consumer<LoadAdError> failureCallback) {
        new Handler(Looper.getMainLooper()).post(() -> failureCallback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
