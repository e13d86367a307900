/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on GDriveBackupListFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the GDriveBackupListFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_GDriveBackupListFragment {

    public interface GDriveBackupListFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<GDriveBackupListFragment> {
        }
    }
}
