/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * SetupFragmentTwo, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;

import dagger.android.AndroidInjector;

/**
 * Contributes the SetupFragmentTwo injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSetupFragmentTwo {

    public interface SetupFragmentTwoSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SetupFragmentTwo> {
        }
    }
}
