/*
 * Supplies Dagger Android with the injector for an UploadFailedFragment. Each create call checks
 * the fragment and returns a new UploadFailedFragmentSubcomponentImpl built with no arguments.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.views.fragments.UploadFailedFragment;

import app.di.components.UploadFailedFragmentSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one UploadFailedFragment; the subcomponent needs nothing from the
 * parent component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFailedFragmentSubcomponentFactory implements BuilderModule_ContributeUploadFailedFragment.UploadFailedFragmentSubcomponent.Factory {

  @Override
  public final AndroidInjector create(UploadFailedFragment instance) {
    // A null fragment throws here, so nothing is built for it.
    Preconditions.checkNotNull(instance);
    return new UploadFailedFragmentSubcomponentImpl();
  }
}
