/*
 * Creates the injector for a ConversationFragment. create() first rejects a null fragment, then
 * returns a new ConversationFragmentSubcomponentImpl built on the shared AppComponentImpl.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.ConversationFragment;

import app.di.components.ConversationFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationFragmentSubcomponentFactory implements BuilderModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public ConversationFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(ConversationFragment instance) {
    // Throws NullPointerException on null. The fragment is only checked here; it is not handed on
    // to the subcomponent.
    Preconditions.checkNotNull(instance);
    return new ConversationFragmentSubcomponentImpl(component);
  }
}
