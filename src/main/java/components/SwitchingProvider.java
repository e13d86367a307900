/*
 * Supplies the Room database, its DAOs and the application Context for dependency injection,
 * choosing what to build by id on each get call. Case 1 builds the database and also stores it on
 * the DatabaseProvider module. The DAO cases ask their dependency for the database and call the
 * matching accessor. get does no caching itself, so each get for id 1 runs the builder again.
 */
package components;

import android.app.Application;

import androidx.room.Room;

import com.calverel.smsrecovery.db.AppDatabase;

import app.di.components.DatabaseCreatedCallback;
import app.di.components.DatabaseProvider;
import dagger.internal.Provider;
import modules.AppModule;

/**
 * One provider class for the root bindings; id picks the binding: 0 BackupDao, 1 AppDatabase,
 * 2 SmsDao, 3 SettingsDao, 4 Context. The dependency is the application for 1 and 4, the database
 * for the DAOs.
 */
@SuppressWarnings("rawtypes")
public final class SwitchingProvider implements Provider {
    public static final String DATABASE_NAME = "sms_backup_database";

    public final Object module;

    public final Provider dependency;

    public final int id;

    public SwitchingProvider(Object module, Provider dependency, int id) {
        this.module = module;
        this.dependency = dependency;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return ((AppDatabase) dependency.get()).backupDao();
            case 1: {
                DatabaseProvider databaseModule = (DatabaseProvider) module;
                // Room follows these migration paths to reach the current schema. A stored version
                // with no path here makes opening fail, since no destructive fallback is set.
                databaseModule.database = Room.databaseBuilder((Application) dependency.get(), AppDatabase.class, DATABASE_NAME)
                        .addMigrations(DatabaseProvider.MIGRATION_1_3, DatabaseProvider.MIGRATION_2_3, DatabaseProvider.MIGRATION_3_4)
                        .addCallback(new DatabaseCreatedCallback(databaseModule))
                        // Settings and the latest backup are read on the main thread.
                        .allowMainThreadQueries()
                        .build();
                return databaseModule.database;
            }
            case 2:
                return ((AppDatabase) dependency.get()).smsDao();
            case 3:
                return ((AppDatabase) dependency.get()).settingsDao();
            case 4:
                return ((AppModule) module).provideContext((Application) dependency.get());
            default:
                // An id outside 0 to 4 is a wiring error and fails at once.
                throw new AssertionError(id);
        }
    }
}
