/*
 * Turns a non-null MyNotificationListenerService into an injector. Each create call returns a new
 * MyNotificationListenerServiceSubcomponentImpl sharing the one AppComponentImpl this factory
 * holds.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.service.MyNotificationListenerService;

import app.di.components.MyNotificationListenerServiceSubcomponentImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Creates the injector for one MyNotificationListenerService; the subcomponent is built from the parent component
 * only.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNotificationListenerServiceSubcomponentFactory implements ServiceBuilderModule_ContributeMyNotificationService.MyNotificationListenerServiceSubcomponent.Factory {
  public final AppComponentImpl component;

  public MyNotificationListenerServiceSubcomponentFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(MyNotificationListenerService instance) {
    // A null service fails here with NullPointerException before any subcomponent is made. A
    // non-null one is checked and then not used.
    Preconditions.checkNotNull(instance);
    return new MyNotificationListenerServiceSubcomponentImpl(component);
  }
}
