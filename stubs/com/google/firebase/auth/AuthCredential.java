// Stand-in for Firebase Auth's AuthCredential: the provider and the tokens a sign-in presents.
package com.google.firebase.auth;

/**
 * Has no getSignInMethod, unlike the SDK's AuthCredential.
 */
public class AuthCredential {

    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getProvider() {
        return provider;
    }
}
