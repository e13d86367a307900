/*
 * Only types, no code. Despite the module's name, the Factory is typed on BackupsListFragment, so
 * create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.BackupsListFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the BackupsListFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeLocalBackupFragmentDetail {

    public interface BackupsListFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<BackupsListFragment> {
        }
    }
}
