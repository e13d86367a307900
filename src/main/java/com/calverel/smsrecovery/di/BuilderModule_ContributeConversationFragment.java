/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on ConversationFragment, so create accepts that fragment alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.ConversationFragment;

import dagger.android.AndroidInjector;

/**
 * Contributes the ConversationFragment injector: its subcomponent and the factory that builds it.
 */
public abstract class BuilderModule_ContributeConversationFragment {

    public interface ConversationFragmentSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<ConversationFragment> {
        }
    }
}
