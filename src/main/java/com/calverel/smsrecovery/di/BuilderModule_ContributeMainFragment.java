/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * MainFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.MainFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the MainFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeMainFragment {

    public interface MainFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<MainFragment> {
        }
    }
}
