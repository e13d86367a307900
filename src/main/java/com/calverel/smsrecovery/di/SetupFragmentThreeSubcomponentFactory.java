/*
 * Supplies Dagger Android with the injector for a SetupFragmentThree. Each create call checks the
 * fragment, then builds a fresh SetupFragmentThreeSubcomponentImpl around the one AppComponentImpl
 * given to the constructor.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;

import app.di.components.SetupFragmentThreeSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SetupFragmentThree; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupFragmentThreeSubcomponentFactory implements BuilderModule_ContributeSetupFragmentThree.SetupFragmentThreeSubcomponent.Factory {
  public final AppComponentImpl component;

  public SetupFragmentThreeSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SetupFragmentThree instance) {
    // A null fragment throws here, before any subcomponent is built; a non-null one is only
    // checked and never stored.
    Preconditions.checkNotNull(instance);
    return new SetupFragmentThreeSubcomponentImpl(component);
  }
}
