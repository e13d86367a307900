/*
 * Creates the injector for a BackupsListFragment. create() first rejects a null fragment, then
 * returns a new BackupsListFragmentSubcomponentImpl built on the shared AppComponentImpl.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.BackupsListFragment;

import app.di.components.BackupsListFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupsListFragmentSubcomponentFactory implements BuilderModule_ContributeLocalBackupFragmentDetail.BackupsListFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public BackupsListFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(BackupsListFragment instance) {
    // Throws NullPointerException on null. The fragment is only checked here; it is not handed on
    // to the subcomponent.
    Preconditions.checkNotNull(instance);
    return new BackupsListFragmentSubcomponentImpl(component);
  }
}
