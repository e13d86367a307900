/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector, while its Factory is
 * typed on MyNotificationListenerService, so create accepts that service alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.service.MyNotificationListenerService;

import dagger.android.AndroidInjector;

/**
 * Contributes the MyNotificationListenerService injector: its subcomponent and the factory that builds it.
 */
public abstract class ServiceBuilderModule_ContributeMyNotificationService {

    public interface MyNotificationListenerServiceSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<MyNotificationListenerService> {
        }
    }
}
