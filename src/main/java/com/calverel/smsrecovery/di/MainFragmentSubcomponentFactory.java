/*
 * Turns a non-null MainFragment into an injector. Each create call returns a new
 * MainFragmentSubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.MainFragment;

import app.di.components.MainFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one MainFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainFragmentSubcomponentFactory implements BuilderModule_ContributeMainFragment.MainFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public MainFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(MainFragment instance) {
    // A null fragment fails here with NullPointerException. A non-null one is checked and then not
    // used.
    Preconditions.checkNotNull(instance);
    return new MainFragmentSubcomponentImpl(component);
  }
}
