// Stand-in for the consent SDK request parameters: carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public static final class Builder {
        /**
         * No setters, unlike the SDK's builder (setTagForUnderAgeOfConsent and others).
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
