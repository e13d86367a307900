/*
 * Wraps an AppComponentImpl as a raw Provider whose get builds a GDriveBackupListFragment injector
 * factory from the component's self field, not from the component reference itself.
 */
package com.calverel.smsrecovery.di;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GDriveBackupListFragmentProvider implements Provider {
  public final AppComponentImpl component;

  public GDriveBackupListFragmentProvider(AppComponentImpl component) {
    this.component = component;
  }

  // Each call returns a new factory bound to the root component; nothing is cached.
  @Override
  public final Object get() {
    return new GDriveBackupListFragmentSubcomponentFactory(component.self);
  }
}
