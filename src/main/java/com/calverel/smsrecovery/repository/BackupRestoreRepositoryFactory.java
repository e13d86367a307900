/*
 * A Dagger-style factory: it holds one provider per dependency and builds a new repository on
 * every get, asking each provider at that moment.
 */
package com.calverel.smsrecovery.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import storage.dao.BackupDao;
import storage.dao.SettingsDao;
import storage.dao.SmsDao;

/**
 * Builds a BackupRestoreRepository from the context and the three DAO providers, in the
 * constructor's argument order.
 */
@SuppressWarnings("rawtypes")
public final class BackupRestoreRepositoryFactory implements Factory {
    /**
     * The Provider types are raw, so get casts each value; a provider of the wrong type fails with
     * ClassCastException only when get runs.
     */
    public final Provider contextProvider;
    public final Provider backupDaoProvider;
    public final Provider settingsDaoProvider;
    public final Provider smsDaoProvider;

    public BackupRestoreRepositoryFactory(Provider contextProvider, Provider backupDaoProvider,
                                          Provider settingsDaoProvider, Provider smsDaoProvider) {
        this.contextProvider = contextProvider;
        this.backupDaoProvider = backupDaoProvider;
        this.settingsDaoProvider = settingsDaoProvider;
        this.smsDaoProvider = smsDaoProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new repository; the same instance comes back only if the factory's
        // user keeps it.
        return new BackupRestoreRepository((Context) contextProvider.get(), (BackupDao) backupDaoProvider.get(),
                (SettingsDao) settingsDaoProvider.get(), (SmsDao) smsDaoProvider.get());
    }
}
