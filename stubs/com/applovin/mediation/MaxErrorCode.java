// Stand-in for the AppLovin MAX error codes; the stand-in loads always end in NO_FILL.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }

    /** Posts a no-fill error to the failure callback on the main looper, as the SDK reports loads there. */
    public static void postNoFill(Consumer<MaxError> failureCallback) {
        MaxError error = new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No fill";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> failureCallback.accept(error));
    }
}
