/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * SetupFragmentOne, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;

import dagger.android.AndroidInjector;

/**
 * Contributes the SetupFragmentOne injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSetupFragmentOne {

    public interface SetupFragmentOneSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SetupFragmentOne> {
        }
    }
}
