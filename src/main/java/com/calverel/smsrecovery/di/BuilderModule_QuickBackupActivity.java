/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * QuickBackupActivity, so create accepts that activity alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.QuickBackupActivity;

import dagger.android.AndroidInjector;

/**
 * Contributes the QuickBackupActivity injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_QuickBackupActivity {

    public interface QuickBackupActivitySubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<QuickBackupActivity> {
        }
    }
}
