/*
 * Turns a non-null MyBackupsFragment into an injector. Each create call returns a new
 * MyBackupsFragmentSubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;

import app.di.components.MyBackupsFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one MyBackupsFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyBackupsFragmentSubcomponentFactory implements BuilderModule_ContributeMyBackupsFragment.MyBackupsFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public MyBackupsFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(MyBackupsFragment instance) {
    // A null fragment fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new MyBackupsFragmentSubcomponentImpl(component);
  }
}
