/*
 * Supplies Dagger Android with the injector for a SuccessCheckListFragment. Each create call
 * checks the fragment, then builds a fresh SuccessCheckListFragmentSubcomponentImpl around the one
 * AppComponentImpl given to the constructor, which all of them share.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SuccessCheckListFragment;

import app.di.components.SuccessCheckListFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SuccessCheckListFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuccessCheckListFragmentSubcomponentFactory implements BuilderModule_ContributeSuccessCheckListFragment.SuccessCheckListFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public SuccessCheckListFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SuccessCheckListFragment instance) {
    // A null fragment throws here, before any subcomponent is built; a non-null one is only
    // checked and never stored.
    Preconditions.checkNotNull(instance);
    return new SuccessCheckListFragmentSubcomponentImpl(component);
  }
}
