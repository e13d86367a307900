/*
 * Declares one injection entry point, which fills the application's members when
 * BaseApplication.onCreate calls it.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.BaseApplication;

/**
 * The application's root injector; AppComponentImpl builds it.
 */
public interface AppComponent {

    void inject(BaseApplication application);
}
