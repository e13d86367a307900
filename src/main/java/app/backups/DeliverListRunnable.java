/*
 * Hands a loaded list to the owner's listObserver when run. LoadAndPostRunnable posts it to the
 * main looper, so the observer receives the list on the main thread. Both modes deliver the list
 * the same way.
 */
package app.backups;

import java.util.ArrayList;
import java.util.List;

public final class DeliverListRunnable implements Runnable {
    public final int mode;
    public final BackupLoader owner;
    public final List list;

    public DeliverListRunnable(BackupLoader owner, ArrayList list, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        List list = this.list;
        BackupLoader owner = this.owner;
        switch (mode) {
            case 0: {
                owner.listObserver.onListLoaded((ArrayList) list);
                break;
            }
            default: {
                owner.listObserver.onListLoaded((ArrayList) list);
                break;
            }
        }
    }
}
