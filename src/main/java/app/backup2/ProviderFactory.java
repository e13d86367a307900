/*
 * A Dagger factory that builds a new BackupViewModel on each get() from the repository provider;
 * the provider's raw value is cast, so a value of another type fails at get() with a
 * ClassCastException.
 */
package app.backup2;

import com.calverel.smsrecovery.repository.BackupRestoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public final class ProviderFactory implements Factory {
    public final Provider repositoryProvider;

    public ProviderFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new BackupViewModel over the shared repository.
        return new BackupViewModel((BackupRestoreRepository) repositoryProvider.get());
    }
}
