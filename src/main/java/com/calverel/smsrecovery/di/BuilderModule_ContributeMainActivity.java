/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * MainActivity, so create accepts that activity alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Contributes the MainActivity injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeMainActivity {

    public interface MainActivitySubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
