/*
 * Supplies Dagger Android with the injector for a SettingsFragment. Each create call checks the
 * fragment, then builds a fresh SettingsFragmentSubcomponentImpl around the one AppComponentImpl
 * given to the constructor.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.SettingsFragment;

import app.di.components.SettingsFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one SettingsFragment; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragmentSubcomponentFactory implements BuilderModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
  public final AppComponentImpl component;

  public SettingsFragmentSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(SettingsFragment instance) {
    // A null fragment throws here, before any subcomponent is built; a non-null one is only
    // checked and never stored.
    Preconditions.checkNotNull(instance);
    return new SettingsFragmentSubcomponentImpl(component);
  }
}
