package app.di.components;

import androidx.constraintlayout.helper.widget.a_2;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.concurrent.Executors;

/**
 * Room callback that hands a background task to a single-thread executor.
 */
public final class DatabaseCreatedCallback extends RoomDatabase.Callback {

    public final DatabaseProvider holder;

    public DatabaseCreatedCallback(DatabaseProvider holder) {
        this.holder = holder;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase database) {
        Runnable r = new a_2(this, 16);
        // A new single-thread executor is created on each call, so the task runs off the calling
        // thread.
        Executors.newSingleThreadScheduledExecutor().execute(r);
    }
}
