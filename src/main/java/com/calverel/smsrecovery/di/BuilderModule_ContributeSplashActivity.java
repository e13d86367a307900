/*
 * Only types, no code. Despite the module's name, the Factory is typed on LaunchActivity, so
 * create accepts that activity alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.LaunchActivity;

import dagger.android.AndroidInjector;

/**
 * Contributes the LaunchActivity injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSplashActivity {

    public interface LaunchActivitySubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<LaunchActivity> {
        }
    }
}
