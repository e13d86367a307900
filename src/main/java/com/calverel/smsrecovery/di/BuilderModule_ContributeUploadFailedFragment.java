/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on UploadFailedFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.UploadFailedFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the UploadFailedFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeUploadFailedFragment {

    public interface UploadFailedFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<UploadFailedFragment> {
        }
    }
}
