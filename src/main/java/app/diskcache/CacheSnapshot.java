/*
 * Wraps the given File array by reference, without copying it.
 */
package app.diskcache;

import java.io.File;

public final class CacheSnapshot {

    public final File[] files;

    public CacheSnapshot(File[] files) {
        this.files = files;
    }
}
