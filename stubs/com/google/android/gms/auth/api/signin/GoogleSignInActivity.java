// Stand-in for Google Sign-In's account screen: the user enters an e-mail and signs in, or backs out (the result the sign-in Intent returns).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Must be declared in the manifest. The e-mail field starts with the account being extended, the
 * test's next account, or the device's Google account. "Sign in" returns RESULT_OK with the
 * e-mail and the scopes asked for; back returns RESULT_CANCELED.
 */
public class GoogleSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra(GoogleSignIn.EXTRA_EMAIL);
        if (email == null) {
            email = GoogleSignIn.getNextSignInEmail();
        }
        if (email == null) {
            email = GoogleSignIn.deviceAccountEmail(this);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText emailView = new EditText(this);
        emailView.setHint("E-mail");
        emailView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailView.setText(email);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String entered = emailView.getText().toString().trim();
            // Only the presence of '@' is checked on a typed address, whereas the real sign-in
            // lets the user pick one of the Google accounts on the device.
            if (!entered.contains("@")) {
                emailView.setError("Enter an e-mail address");
                return;
            }
            Intent result = new Intent()
                    .putExtra(GoogleSignIn.EXTRA_EMAIL, entered)
                    .putExtra(GoogleSignIn.EXTRA_SCOPES, getIntent().getStringArrayExtra(GoogleSignIn.EXTRA_SCOPES))
                    .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, getIntent().getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID));
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(emailView);
        layout.addView(signIn);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
