/*
 * Describes one keyed cache entry spread over cache.valueCount files. For each index i, the
 * constructor derives a clean file key.i and a dirty file key.i.tmp in cache.directory.
 * joinLengths renders the per-file lengths as text.
 */
package app.diskcache;

import com.bumptech.glide.l_2;

import java.io.File;

public final class CacheEntry {

    public final String key;

    public final long[] lengths;

    public boolean readable;

    public l_2 currentEditor;

    public final FolderIdSavedListener cache;

    public CacheEntry(FolderIdSavedListener cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];

        // Reuse one builder for every file name.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        // truncateTo marks the end of "key.", and each pass resets to it. For key "a" and i = 2,
        // the names are a.2 and a.2.tmp.
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    public final File[] cleanFiles;

    public final File[] dirtyFiles;

    /**
     * Joins the lengths, each preceded by a space.
     */
    public final String joinLengths() {
        // For lengths {12, 0} this returns " 12 0", with a leading space and no trailing one.
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }
}
