/*
 * Returns a new MyNotificationListenerServiceSubcomponentFactory on every get(), built on the
 * component's self field; AppComponentImpl maps this provider to MyNotificationListenerService.
 */
package com.calverel.smsrecovery.di;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNotificationListenerServiceProvider implements Provider {
  public final AppComponentImpl component;

  public MyNotificationListenerServiceProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new MyNotificationListenerServiceSubcomponentFactory(component.self);
  }
}
