/*
 * The database field is what DatabaseCreatedCallback reads when it saves the default settings.
 */
package app.di.components;

import com.calverel.smsrecovery.db.AppDatabase;

/**
 * Holds the database instance and its schema migrations.
 */
public final class DatabaseProvider {

    public AppDatabase database;

    public static final SchemaMigration MIGRATION_1_3 = new SchemaMigration(1, 3, 1);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 0);
    /**
     * Variant 2 reaches SchemaMigration's default branch, which adds the backup-contacts columns.
     */
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);
}
