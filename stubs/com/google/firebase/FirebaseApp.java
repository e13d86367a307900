// Stand-in for Firebase's FirebaseApp: holds the application context the other Firebase stand-ins read from.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            // No FirebaseOptions are read from resources, so this never returns null, unlike the
            // SDK, which returns null when the google-services values are missing.
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    /**
     * The real SDK initializes itself through a manifest provider; without one, the running
     * application (ActivityThread.currentApplication) is taken on first use.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    defaultApp = new FirebaseApp(app);
                }
            } catch (ReflectiveOperationException ignored) {
                // Falls through to the error below.
            }
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.");
            }
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
