/*
 * Supplies Dagger Android with the injector for a SetupFragmentOne. Each create call checks the
 * fragment, then builds a fresh SetupFragmentOneSubcomponentImpl around the one AppComponentImpl
 * given to the constructor.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;

import app.di.components.SetupFragmentOneSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SetupFragmentOne; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupFragmentOneSubcomponentFactory implements BuilderModule_ContributeSetupFragmentOne.SetupFragmentOneSubcomponent.Factory {
  public final AppComponentImpl component;

  public SetupFragmentOneSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SetupFragmentOne instance) {
    // A null fragment throws here, before any subcomponent is built; a non-null one is only
    // checked and never stored.
    Preconditions.checkNotNull(instance);
    return new SetupFragmentOneSubcomponentImpl(component);
  }
}
