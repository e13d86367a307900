// Stand-in for Firebase Auth: a Google credential signs in the user its ID token names; signed out there is no user.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * No server checks the token: a Google ID token is read as a JWT (its payload's sub, email and
 * name make the user), as the sign-in stand-in issues it. A token that cannot be read fails the
 * sign-in. The user lasts for the process.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // A credential holding only an access token fails here, while the SDK also accepts a
        // Google access token without an ID token.
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider) || credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        try {
            String[] parts = credential.idToken.split("\\.");
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
            JSONObject claims = new JSONObject(payload);
            FirebaseUser user = new FirebaseUser(claims.getString("sub"), claims.optString("email", null), claims.optString("name", null));
            synchronized (this) {
                currentUser = user;
            }
            // The task is already complete, unlike the SDK's asynchronous sign-in.
            return Tasks.forResult(new AuthResult(user));
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired.", e));
        }
    }

}
