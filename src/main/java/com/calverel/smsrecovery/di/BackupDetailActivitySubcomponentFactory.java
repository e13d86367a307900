/*
 * Creates the injector for a BackupDetailActivity. create() first rejects a null activity, then
 * returns a new BackupDetailActivitySubcomponentImpl built on the shared AppComponentImpl.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.activities.BackupDetailActivity;

import app.di.components.BackupDetailActivitySubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupDetailActivitySubcomponentFactory implements BuilderModule_ContributeBackupDetailActivity.BackupDetailActivitySubcomponent.Factory {
  public final AppComponentImpl component;

  public BackupDetailActivitySubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(BackupDetailActivity instance) {
    // Throws NullPointerException on null. The activity is only checked here; it is not handed on
    // to the subcomponent.
    Preconditions.checkNotNull(instance);
    return new BackupDetailActivitySubcomponentImpl(component);
  }
}
