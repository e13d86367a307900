/*
 * Each instance covers one Room upgrade step, with startVersion and endVersion handed to
 * Migration. migrate runs the raw SQL picked by the stored variant on the database that Room
 * passes in.
 */
package app.di.components;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room schema migrations; {@code variant} selects the statements to run.
 */
public final class SchemaMigration extends Migration {

    public final int variant;

    public SchemaMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Variants 0 and 1 run identical SQL. Any other value, such as the 2 in
        // DatabaseProvider.MIGRATION_3_4, takes the default branch.
        switch (variant) {
            case 0: {
                database.execSQL("CREATE TABLE IF NOT EXISTS `recent_sms` (`address` TEXT ,`date` TEXT,`type` TEXT ,`body` TEXT ,`read` TEXT ,`dateSend` TEXT ,`service_center` TEXT ,`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
            }
            case 1: {
                database.execSQL("CREATE TABLE IF NOT EXISTS `recent_sms` (`address` TEXT ,`date` TEXT,`type` TEXT ,`body` TEXT ,`read` TEXT ,`dateSend` TEXT ,`service_center` TEXT ,`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
            }
            default: {
                // SQLite requires a DEFAULT when a NOT NULL column is added, so existing rows get
                // 0.
                database.execSQL("ALTER TABLE settings_table ADD COLUMN backupContacts INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE backup_details ADD COLUMN backupContactsCount TEXT DEFAULT 'n/a'");
            }
        }
    }
}
