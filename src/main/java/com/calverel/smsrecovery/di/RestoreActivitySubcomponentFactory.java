/*
 * Turns a non-null RestoreActivity into an injector. Each create call returns a new
 * RestoreActivitySubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.RestoreActivity;

import app.di.components.RestoreActivitySubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one RestoreActivity; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreActivitySubcomponentFactory implements BuilderModule_RestoreActivity.RestoreActivitySubcomponent.Factory {
  public final AppComponentImpl component;

  public RestoreActivitySubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(RestoreActivity instance) {
    // A null activity fails here with NullPointerException. A non-null one is checked and then not
    // used.
    Preconditions.checkNotNull(instance);
    return new RestoreActivitySubcomponentImpl(component);
  }
}
