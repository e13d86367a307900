/*
 * Keeps one process-wide DriveServiceHelper matched to the Google account signed in on the device,
 * and starts the sign-in flow. initialize builds a Drive client whose credential carries only the
 * Drive file scope for that account, or clears the cached helper when nobody is signed in.
 * getDriveServiceHelper rebuilds the helper whenever the cached e-mail no longer matches the
 * current account. startSignIn asks for the e-mail, an ID token and the same Drive scope.
 */
package helper;

import android.app.Activity;
import android.content.Context;

import com.calverel.ez.recover.deleted.messages.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Collections;
import java.util.Objects;

import utils.PreferenceHelper;

/**
 * Google sign-in and the Drive service helper of the signed-in account. The Drive root URL is the
 * "drive_root_url" preference, else the drive_root_url string.
 */
public abstract class AccountHelper {

    //Request code of the sign-in screen, read by MainActivity.onActivityResult
    public static final int REQUEST_SIGN_IN = 500;

    /**
     * The cached helper and the e-mail it was built for are always set or cleared together, so the
     * pair always describes the same account.
     */
    private static DriveServiceHelper driveServiceHelper;
    private static String accountEmail;

    /**
     * Builds the Drive service helper for the signed-in account; with no account there is none.
     */
    public static void initialize(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            driveServiceHelper = null;
            accountEmail = null;
            return;
        }
        // The DRIVE_FILE scope limits access to files this app created or opened; other Drive
        // files stay out of reach.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        String rootUrl = PreferenceHelper.getPreferences().getString("drive_root_url", context.getString(R.string.drive_root_url));
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(rootUrl)
                .setApplicationName(context.getString(R.string.app_name))
                .build();
        driveServiceHelper = new DriveServiceHelper(drive);
        accountEmail = account.getEmail();
    }

    /**
     * The helper of the account signed in now, or null when no one is signed in.
     */
    public static DriveServiceHelper getDriveServiceHelper(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return null;
        }
        // Example: the helper was built for account A, and the user then signs in as account B.
        // The e-mails differ, so initialize rebuilds the helper and Drive calls do not go out
        // under A's credential.
        if (driveServiceHelper == null || !Objects.equals(accountEmail, account.getEmail())) {
            initialize(context);
        }
        return driveServiceHelper;
    }

    /**
     * Opens Google sign-in with the e-mail and the Drive file scope; the result comes back to the
     * activity under REQUEST_SIGN_IN.
     */
    public static void startSignIn(Activity activity) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(activity.getString(R.string.firebase_web_client_id))
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        // The outcome reaches the activity's onActivityResult, not this class.
        activity.startActivityForResult(GoogleSignIn.getClient(activity, gso).getSignInIntent(), REQUEST_SIGN_IN);
    }
}
