/*
 * Only types, no code. The subcomponent extends the raw AndroidInjector; its Factory is typed on
 * BackupService, so create accepts that service alone.
 */
package com.calverel.smsrecovery.di;

import com.calverel.smsrecovery.service.BackupService;

import dagger.android.AndroidInjector;

/**
 * Contributes the BackupService injector: its subcomponent and the factory that builds it.
 */
public abstract class ServiceBuilderModule_ContributeBackupService {

    public interface BackupServiceSubcomponent extends AndroidInjector {

        interface Factory extends AndroidInjector.Factory<BackupService> {
        }
    }
}
