/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * SetupFragmentThree, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;

import dagger.android.AndroidInjector;

/**
 * Contributes the SetupFragmentThree injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSetupFragmentThree {

    public interface SetupFragmentThreeSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SetupFragmentThree> {
        }
    }
}
