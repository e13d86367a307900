/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * SelectionFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SelectionFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the SelectionFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSelectionFragment {

    public interface SelectionFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SelectionFragment> {
        }
    }
}
