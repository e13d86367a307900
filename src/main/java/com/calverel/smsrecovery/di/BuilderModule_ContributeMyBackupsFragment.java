/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * MyBackupsFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the MyBackupsFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeMyBackupsFragment {

    public interface MyBackupsFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<MyBackupsFragment> {
        }
    }
}
