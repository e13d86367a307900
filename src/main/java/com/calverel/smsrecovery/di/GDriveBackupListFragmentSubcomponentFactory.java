/*
 * Turns a non-null GDriveBackupListFragment into an injector. Each create call returns a new
 * GDriveBackupListFragmentSubcomponentImpl sharing the one AppComponentImpl this factory holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;

import app.di.components.GDriveBackupListFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one GDriveBackupListFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GDriveBackupListFragmentSubcomponentFactory implements BuilderModule_GDriveBackupListFragment.GDriveBackupListFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public GDriveBackupListFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(GDriveBackupListFragment instance) {
    // A null fragment fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new GDriveBackupListFragmentSubcomponentImpl(component);
  }
}
