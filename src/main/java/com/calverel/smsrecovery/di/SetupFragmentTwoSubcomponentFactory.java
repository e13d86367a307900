/*
 * Supplies Dagger Android with the injector for a SetupFragmentTwo. Each create call checks the
 * fragment, then builds a fresh SetupFragmentTwoSubcomponentImpl around the one AppComponentImpl
 * given to the constructor.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;

import app.di.components.SetupFragmentTwoSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SetupFragmentTwo; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupFragmentTwoSubcomponentFactory implements BuilderModule_ContributeSetupFragmentTwo.SetupFragmentTwoSubcomponent.Factory {
  public final AppComponentImpl component;

  public SetupFragmentTwoSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SetupFragmentTwo instance) {
    // A null fragment throws here, before any subcomponent is built; a non-null one is only
    // checked and never stored.
    Preconditions.checkNotNull(instance);
    return new SetupFragmentTwoSubcomponentImpl(component);
  }
}
