/*
 * Undoes one of two registrations, chosen by the kind code. Kind 0 detaches an observer function
 * from the shared per-path observer map, stopping and dropping that path's watcher once its last
 * observer is gone; any other kind cancels a runnable on a listener's handler.
 */
package androidx.datastore.core;

import coroutines.FolderIdSavedListener;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;

public final class a_2 implements DisposableHandle {
    // Selects which disposal body runs.
    public final int a;
    /**
     * Holds the path string for kind 0, otherwise the listener.
     */
    public final Object b;
    /**
     * Holds the observer function for kind 0, otherwise the runnable.
     */
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public void c() {
        switch (this.a) {
            case 0:
                String str = (String) this.b;
                Function1 function1 = (Function1) this.c;
                f2.a_2.i0(function1, "$observer");
                // Holding the shared lock keeps lookup, removal and the emptiness check one step
                // for all code that synchronizes on it.
                synchronized (MulticastFileObserver.b) {
                    LinkedHashMap linkedHashMap = MulticastFileObserver.c;
                    MulticastFileObserver multicastFileObserver = (MulticastFileObserver) linkedHashMap.get(str);
                    if (multicastFileObserver != null) {
                        multicastFileObserver.a.remove(function1);
                        // With two observers on one path, the first disposal leaves the watcher
                        // running; only the second stops it.
                        if (multicastFileObserver.a.isEmpty()) {
                            linkedHashMap.remove(str);
                            multicastFileObserver.stopWatching();
                        }
                    }
                }
                return;
            // Every kind other than 0 lands here.
            default:
                FolderIdSavedListener folderIdSavedListener = (FolderIdSavedListener) this.b;
                Runnable runnable = (Runnable) this.c;
                folderIdSavedListener.handler.removeCallbacks(runnable);
                return;
        }
    }
}
