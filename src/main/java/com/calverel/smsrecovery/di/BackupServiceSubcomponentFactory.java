/*
 * Creates the injector for a BackupService. create() first rejects a null service, then returns a
 * new BackupServiceSubcomponentImpl built on the shared AppComponentImpl.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.service.BackupService;

import app.di.components.BackupServiceSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupServiceSubcomponentFactory implements ServiceBuilderModule_ContributeBackupService.BackupServiceSubcomponent.Factory {
  public final AppComponentImpl component;

  public BackupServiceSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(BackupService instance) {
    // Throws NullPointerException on null; the service itself is not passed to the subcomponent.
    Preconditions.checkNotNull(instance);
    return new BackupServiceSubcomponentImpl(component);
  }
}
