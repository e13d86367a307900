/*
 * Turns a non-null MainActivity into an injector. Each create call returns a new
 * MainActivitySubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.MainActivity;

import app.di.components.MainActivitySubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one MainActivity; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivitySubcomponentFactory implements BuilderModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
  public final AppComponentImpl component;

  public MainActivitySubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(MainActivity instance) {
    // A null activity fails here with NullPointerException. A non-null one is checked and then not
    // used.
    Preconditions.checkNotNull(instance);
    return new MainActivitySubcomponentImpl(component);
  }
}
