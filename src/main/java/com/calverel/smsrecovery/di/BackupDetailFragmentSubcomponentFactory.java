/*
 * Creates the injector for a BackupDetailFragment. create() first rejects a null fragment, then
 * returns a new BackupDetailFragmentSubcomponentImpl built on the shared AppComponentImpl.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.BackupDetailFragment;

import app.di.components.BackupDetailFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupDetailFragmentSubcomponentFactory implements BuilderModule_ContributeBackupDetailFragment.BackupDetailFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public BackupDetailFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(BackupDetailFragment instance) {
    // Throws NullPointerException on null. The fragment is only checked here; it is not handed on
    // to the subcomponent.
    Preconditions.checkNotNull(instance);
    return new BackupDetailFragmentSubcomponentImpl(component);
  }
}
