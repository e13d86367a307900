/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on BackupDetailFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.BackupDetailFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the BackupDetailFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeBackupDetailFragment {

    public interface BackupDetailFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<BackupDetailFragment> {
        }
    }
}
