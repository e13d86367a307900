/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on SuccessCheckListFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SuccessCheckListFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the SuccessCheckListFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSuccessCheckListFragment {

    public interface SuccessCheckListFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SuccessCheckListFragment> {
        }
    }
}
