/*
 * Runs owner.loadList on whichever thread executes this runnable. It then posts a
 * DeliverListRunnable carrying the result to the main looper. The mode only sets the mode value
 * that DeliverListRunnable receives, and that class treats both values alike.
 */
package app.backups;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// Loads the list and hands it over on the main thread
public final class LoadAndPostRunnable implements Runnable {
    public final int mode;
    public final BackupLoader owner;

    public LoadAndPostRunnable(BackupLoader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BackupLoader data;
        ArrayList listTmp;
        switch (mode) {
            case 0: {
                data = this.owner;
                listTmp = data.loadList();
                // A new Handler is created on each run. Binding it to the main looper lets the
                // post work from a background thread that has no looper of its own.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DeliverListRunnable(data, listTmp, 0));
                return;
            }
            default: {
                data = this.owner;
                listTmp = data.loadList();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DeliverListRunnable(data, listTmp, 1));
            }
        }
    }
}
