/*
 * Turns a non-null SelectionFragment into an injector. Each create call returns a new
 * SelectionFragmentSubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SelectionFragment;

import app.di.components.SelectionFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SelectionFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectionFragmentSubcomponentFactory implements BuilderModule_ContributeSelectionFragment.SelectionFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public SelectionFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SelectionFragment instance) {
    // A null fragment fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new SelectionFragmentSubcomponentImpl(component);
  }
}
