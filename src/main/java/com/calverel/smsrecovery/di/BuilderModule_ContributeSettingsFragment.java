/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * SettingsFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SettingsFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the SettingsFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeSettingsFragment {

    public interface SettingsFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<SettingsFragment> {
        }
    }
}
