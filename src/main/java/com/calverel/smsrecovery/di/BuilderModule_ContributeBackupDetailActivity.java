/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on BackupDetailActivity, so create accepts that activity alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.BackupDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Contributes the BackupDetailActivity injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeBackupDetailActivity {

    public interface BackupDetailActivitySubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<BackupDetailActivity> {
        }
    }
}
