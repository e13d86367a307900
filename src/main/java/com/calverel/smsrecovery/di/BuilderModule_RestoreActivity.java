/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * RestoreActivity, so create accepts that activity alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.RestoreActivity;

import dagger.android.AndroidInjector;

/**
 * Contributes the RestoreActivity injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_RestoreActivity {

    public interface RestoreActivitySubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<RestoreActivity> {
        }
    }
}
