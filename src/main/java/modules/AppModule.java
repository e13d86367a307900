/*
 * Returns the given Application itself as the Context, so the bound context lives for the whole
 * process.
 */
package modules;

import android.app.Application;
import android.content.Context;

/**
 * Binds the application as the Context the repository is built with.
 */
public final class AppModule {

    public Context provideContext(Application application) {
        return application;
    }
}
