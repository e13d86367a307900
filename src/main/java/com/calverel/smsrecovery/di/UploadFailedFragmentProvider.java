/*
 * Returns a new UploadFailedFragmentSubcomponentFactory on every get(); AppComponentImpl maps this
 * provider to UploadFailedFragment in its injector.
 */
package com.calverel.smsrecovery.di;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFailedFragmentProvider implements Provider {
  public final AppComponentImpl component;

  public UploadFailedFragmentProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new UploadFailedFragmentSubcomponentFactory();
  }
}
