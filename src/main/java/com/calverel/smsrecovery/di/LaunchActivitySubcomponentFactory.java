/*
 * Turns a non-null LaunchActivity into an injector. Each create call returns a new
 * LaunchActivitySubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.LaunchActivity;

import app.di.components.LaunchActivitySubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one LaunchActivity; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchActivitySubcomponentFactory implements BuilderModule_ContributeSplashActivity.LaunchActivitySubcomponent.Factory {
  public final AppComponentImpl component;

  public LaunchActivitySubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(LaunchActivity instance) {
    // A null activity fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new LaunchActivitySubcomponentImpl(component);
  }
}
