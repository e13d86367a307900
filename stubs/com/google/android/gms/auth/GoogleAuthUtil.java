// Stand-in for play-services-auth-base's GoogleAuthUtil: OAuth tokens for the account signed in through the GoogleSignIn stand-in.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/**
 * GoogleAccountCredential asks here for its bearer token. The token is the signed-in account's
 * ID token, given only for that account and only for scopes it was granted; otherwise the user
 * must sign in (UserRecoverableAuthException with the sign-in Intent).
 */
public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /**
     * Calls on the main thread are not refused here, unlike the SDK, which throws
     * IllegalStateException on them.
     */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("BadUsername");
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        String wanted = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        boolean granted = account != null && accountName.equalsIgnoreCase(account.getEmail());
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .setAccountName(accountName);
        for (String name : wanted.trim().split("\\s+")) {
            if (!name.isEmpty()) {
                options.requestScopes(new Scope(name));
                granted = granted && GoogleSignIn.hasPermissions(account, new Scope(name));
            }
        }
        if (!granted) {
            throw new UserRecoverableAuthException("NeedPermission",
                    GoogleSignIn.getClient(context, options.build()).getSignInIntent());
        }
        return account.getIdToken();
    }

    public static void clearToken(Context context, String token) {
        // Tokens are not cached, so there is nothing to clear.
    }
}
