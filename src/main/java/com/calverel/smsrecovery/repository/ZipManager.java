/*
 * Wraps java.util.zip for backup files. zip writes the regular files found directly inside one
 * folder, or a single file, as entries of a new archive. unzip writes each file entry of an
 * archive back out as a plain file. Both stream data through the shared copy loop and report an
 * IOException by logging it and returning false instead of throwing. One lazily created instance
 * is handed out by getInstance.
 */
package com.calverel.smsrecovery.repository;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a backup folder into one file and extracts a backup zip into a folder.
 */
public final class ZipManager {
    private static final String TAG = "ZipManager";
    private static ZipManager instance;

    public static synchronized ZipManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new ZipManager();
        }
        return instance;
    }

    /**
     * Extracts every file entry of the zip at zipPath into destDir, flat, under its own name.
     * Returns false when the zip cannot be read.
     */
    public boolean unzip(String zipPath, String destDir) {
        File dir = new File(destDir);
        if (!dir.exists()) dir.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                File out = new File(dir, new File(entry.getName()).getName());
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy stops at the end of the current entry, because ZipInputStream returns
                    // -1 there. getNextEntry then moves on to the next entry.
                    copy(zis, os);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip: " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes the files of sourceDir into destDir + zipName. With includeFolder true each entry is
     * named under the folder's name, otherwise by the file name alone.
     */
    public boolean zip(String sourceDir, Boolean includeFolder, String destDir, String zipName) {
        File source = new File(sourceDir);
        // A plain file becomes a one-entry archive. A listing that fails returns null, which gives
        // false before anything is written.
        File[] files = source.isDirectory() ? source.listFiles() : new File[]{source};
        if (files == null) return false;
        File dir = new File(destDir);
        if (!dir.exists()) dir.mkdirs();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(dir, zipName)))) {
            for (File file : files) {
                // Subfolders are skipped, not walked, so only top-level files are archived.
                if (!file.isFile()) continue;
                // Example: source /data/b1 holding x.json gives entry b1/x.json, or x.json when
                // includeFolder is false. A null includeFolder throws NullPointerException on
                // unboxing, which the IOException catch does not handle.
                String name = includeFolder ? source.getName() + "/" + file.getName() : file.getName();
                zos.putNextEntry(new ZipEntry(name));
                try (InputStream is = new FileInputStream(file)) {
                    copy(is, zos);
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "zip: " + e.getMessage());
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Streams are neither flushed nor closed here. The callers own them and close them in
        // their try-with-resources blocks.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
