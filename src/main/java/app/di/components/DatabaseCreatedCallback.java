package app.di.components;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calverel.smsrecovery.model.SettingsModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room callback that, when the database is first created, saves the default settings row on a
 * single-thread executor.
 */
public final class DatabaseCreatedCallback extends RoomDatabase.Callback {

    public final DatabaseProvider holder;

    public DatabaseCreatedCallback(DatabaseProvider holder) {
        this.holder = holder;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        Runnable r = () -> holder.database.settingsDao().saveSettings(new SettingsModel());
        // A new single-thread executor is created on each call, so the task runs off the calling
        // thread; it ends once the task is done.
        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(r);
        executor.shutdown();
    }
}
