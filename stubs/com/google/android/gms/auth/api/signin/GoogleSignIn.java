// Stand-in for Google Sign-In (play-services-auth): the sign-in Intent's result yields an account with an e-mail, kept in the stand-in's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * No Google server: the sign-in activity ({@link GoogleSignInActivity}) asks for an e-mail and
 * returns it; {@link #getSignedInAccountFromIntent} makes the account from that result (granted
 * the scopes asked for, with an unsigned ID token naming the e-mail) and keeps it until sign-out.
 * Tests say which account the next sign-in yields with {@link #setNextSignInAccount(String)}.
 */
public final class GoogleSignIn {

    public static final int SIGN_IN_CANCELLED = 12501;
    static final String EXTRA_EMAIL = "standin.signin.email";
    static final String EXTRA_SCOPES = "standin.signin.scopes";
    static final String EXTRA_SERVER_CLIENT_ID = "standin.signin.server_client_id";
    private static final String PREFS = "google_sign_in_stand_in";
    private static final String KEY_ACCOUNT = "account";

    private static String nextSignInEmail;
    private static Context appContext;
    private static Set<Scope> pendingScopes = new HashSet<>();
    private static String pendingServerClientId;

    private GoogleSignIn() {
    }

    /** For tests: the e-mail the next sign-in yields when its result names none (null: none). */
    public static void setNextSignInAccount(String email) {
        nextSignInEmail = email;
    }

    static String getNextSignInEmail() {
        return nextSignInEmail;
    }

    private static SharedPreferences prefs(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String json = prefs(context).getString(KEY_ACCOUNT, null);
        if (json == null) {
            return null;
        }
        try {
            // zab is the library's own reader of the JSON that zad writes.
            return GoogleSignInAccount.zab(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return getClient((Context) activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        prefs(context);
        return new GoogleSignInClient(context, options);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        return account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** Runs the sign-in activity again for the account, asking for more scopes; the result comes to requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        Set<Scope> wanted = new HashSet<>(Arrays.asList(scopes));
        if (account != null) {
            wanted.addAll(account.getGrantedScopes());
        }
        Intent intent = signInIntent(activity, wanted, pendingServerClientId);
        if (account != null) {
            intent.putExtra(EXTRA_EMAIL, account.getEmail());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** As above, with the result coming to the fragment's onActivityResult. */
    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        Set<Scope> wanted = new HashSet<>(Arrays.asList(scopes));
        if (account != null) {
            wanted.addAll(account.getGrantedScopes());
        }
        Intent intent = signInIntent(fragment.requireContext(), wanted, pendingServerClientId);
        if (account != null) {
            intent.putExtra(EXTRA_EMAIL, account.getEmail());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    static Intent signInIntent(Context context, Set<Scope> scopes, String serverClientId) {
        prefs(context);
        pendingScopes = new HashSet<>(scopes);
        pendingServerClientId = serverClientId;
        String[] names = new String[scopes.size()];
        int i = 0;
        for (Scope scope : scopes) {
            names[i++] = scope.getScopeUri();
        }
        return new Intent(context, GoogleSignInActivity.class)
                .putExtra(EXTRA_SCOPES, names)
                .putExtra(EXTRA_SERVER_CLIENT_ID, serverClientId);
    }

    /**
     * The account of a finished sign-in: the e-mail its result holds, else the test's next
     * account; no result or no e-mail is a cancelled sign-in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data != null ? data.getStringExtra(EXTRA_EMAIL) : null;
        if (data != null && email == null) {
            email = nextSignInEmail;
        }
        if (email == null || email.trim().isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in action cancelled")));
        }
        email = email.trim();
        Set<Scope> granted = new HashSet<>(pendingScopes);
        String[] names = data.getStringArrayExtra(EXTRA_SCOPES);
        if (names != null) {
            for (String name : names) {
                granted.add(new Scope(name));
            }
        }
        // These three are granted whatever the options asked for, and the e-mail is always set,
        // unlike the SDK, which grants email and fills in the e-mail only when requestEmail was
        // set.
        granted.add(new Scope("email"));
        granted.add(new Scope("profile"));
        granted.add(new Scope("openid"));
        // A token is built even when no server client ID was given (its aud is then empty), so
        // every account here carries an ID token, unlike the SDK, whose account has one only when
        // requestIdToken was set; GoogleAuthUtil relies on that token.
        String serverClientId = data.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (serverClientId == null) {
            serverClientId = pendingServerClientId;
        }
        // A name-based UUID of the lower-cased e-mail, so one address always gets the same ID in
        // every sign-in, whatever its case; the SDK's ID is the account's own Google ID.
        String id = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        long expires = System.currentTimeMillis() / 1000 + 3600;
        // zaa is the library's own factory (id, idToken, email, displayName, givenName,
        // familyName, photoUrl, expiration, obfuscatedIdentifier, grantedScopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken(id, email, name, serverClientId, expires),
                email, name, name, null, null, expires, id, granted);
        // appContext is set only by an earlier call that took a Context (getClient, signInIntent,
        // getLastSignedInAccount); with none, the account is returned but not stored, so
        // getLastSignedInAccount later gives null, unlike the SDK, which keeps every successful
        // sign-in.
        if (appContext != null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ACCOUNT, account.zad()).apply();
            addDeviceAccount(appContext, email);
        }
        return Tasks.forResult(account);
    }

    // An unsigned JWT: FirebaseAuth's stand-in reads its payload.
    private static String idToken(String id, String email, String name, String audience, long expires) {
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience != null ? audience : "")
                    .put("sub", id)
                    .put("email", email)
                    .put("name", name)
                    .put("exp", expires);
            int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
            return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                    + Base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void signOut(Context context) {
        prefs(context).edit().remove(KEY_ACCOUNT).apply();
    }

    // On a device, a Google sign-in is made with a Google account of the device; the stand-in
    // adds it where the system lets it (GoogleAccountCredential looks the account up there).
    private static void addDeviceAccount(Context context, String email) {
        try {
            AccountManager manager = AccountManager.get(context);
            for (Account account : manager.getAccountsByType("com.google")) {
                if (account.name.equalsIgnoreCase(email)) {
                    return;
                }
            }
            manager.addAccountExplicitly(new Account(email, "com.google"), null, null);
        } catch (SecurityException e) {
            // Only the account's authenticator may add it on a real device.
        }
    }

    /** The device's first Google account, offered as the default e-mail of the sign-in screen. */
    static String deviceAccountEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
