/*
 * Turns a non-null QuickBackupActivity into an injector. Each create call returns a new
 * QuickBackupActivitySubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.QuickBackupActivity;

import app.di.components.QuickBackupActivitySubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one QuickBackupActivity; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuickBackupActivitySubcomponentFactory implements BuilderModule_QuickBackupActivity.QuickBackupActivitySubcomponent.Factory {
  public final AppComponentImpl component;

  public QuickBackupActivitySubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(QuickBackupActivity instance) {
    // A null activity fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new QuickBackupActivitySubcomponentImpl(component);
  }
}
