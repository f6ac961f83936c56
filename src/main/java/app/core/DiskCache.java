/*
 * Stores each value as one file named from its key and reads it back unless the file is older than
 * maxAgeDays. After each successful put it prunes the directory by size and count, newest first.
 * get and put synchronize on the cache, and put calls trim only after the new file is closed, so
 * the new file takes part in the pruning.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files in one directory, one per key. Entries older than maxAgeDays are dropped, and the oldest
 * files go when the directory grows past maxBytes (or past maxEntries files, unless -1).
 */
public class DiskCache<K> {
    public final File dir;
    public final int maxEntries;
    public final int maxBytes;
    public final int maxAgeDays;

    public DiskCache(File dir, int maxEntries, int maxBytes, int maxAgeDays) {
        this.dir = dir;
        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
        this.maxAgeDays = maxAgeDays;
    }

    public File fileFor(K key) {
        // The name is the key string's hash in hex plus the string's length. For example, key "ab"
        // hashes to 3105, which gives "c21_2". Two keys with the same hash and length share one
        // file.
        return new File(dir, Integer.toHexString(key.toString().hashCode()) + "_" + key.toString().length());
    }

    public synchronized byte[] get(K key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        // The 24L makes the product a long, so large day counts can't overflow int; 7 days is
        // 604,800,000 ms. An expired file is deleted when it is read.
        if (file.lastModified() < System.currentTimeMillis() - maxAgeDays * 24L * 3600 * 1000) {
            file.delete();
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A read failure is reported the same way as a miss.
            return null;
        }
    }

    public synchronized void put(K key, byte[] data) {
        // Creates the directory on the first put, since the FileOutputStream needs it to exist.
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(fileFor(key));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file so a later get can't return truncated bytes; trim is
            // then skipped.
            fileFor(key).delete();
            return;
        }
        trim();
    }

    public void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorts newest first, so the files past either limit are the oldest ones.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // total keeps the sizes of files already deleted, so once it passes maxBytes every older
        // file goes too. With maxBytes 100 and sizes 60, 30, 20 the totals are 60, 90, 110, and
        // only the 20-byte file is deleted. With maxEntries 2, index 2 onward is deleted.
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
            if (total > maxBytes || (maxEntries != -1 && i >= maxEntries)) {
                files[i].delete();
            }
        }
    }
}
