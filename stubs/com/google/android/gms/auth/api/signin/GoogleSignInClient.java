// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in Intent of the stand-in activity, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Set<Scope> scopes = new HashSet<>(options.getScopes());
        return GoogleSignIn.signInIntent(context, scopes, options.getServerClientId());
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut(context);
        // The task is already complete, unlike the real client's sign-out, which finishes
        // asynchronously.
        return Tasks.forResult(null);
    }
}
