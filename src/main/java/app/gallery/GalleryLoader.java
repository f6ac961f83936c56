/*
 * Scans the gallery folder and turns stored entries into GalleryItems. Files named tmp_ or
 * invalid_ are filtered out, and the rest are sorted by name in descending order. Non-empty warp_
 * files are parsed as EntryProto records. Empty files and records without both an original and a
 * warped image are renamed with an invalid_ prefix, so ValidFileFilter skips them on later scans.
 * The finished list goes to the onEntriesLoaded hook before it is returned.
 */
package app.gallery;

import android.content.Context;

import app.deform.proto.EntryProto;
import app.face.warp.BitmapRequest;
import app.face.warp.ThreadedLoader;
import app.face.warp.WarpConfig;
import app.common.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryLoader implements Callbacks.ItemCallback {
    public static final String TAG = GalleryLoader.class.getSimpleName();
    public final WarpConfig paths = WarpApplication.paths;
    public final Context context;
    public final ThreadedLoader options;

    public GalleryLoader(Context context, ThreadedLoader options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onItemReady(BitmapRequest item) {
        ((GalleryItem) item).deleteFiles();
    }

    @Override
    public List<BitmapRequest> load() {
        List entries;
        entries = new ArrayList();
        // listFiles returns null when the folder is missing or cannot be read; the scan is then
        // skipped and an empty list is returned.
        File[] listFiles = new File(paths.galleryDir).listFiles(new ValidFileFilter(this));
        boolean z = true;
        if (listFiles != null) {
            Arrays.sort(listFiles, new FileNameReverseComparator(this));
            int length = listFiles.length;
            int i = 0;
            int i2 = 0;
            while (i < length) {
                File file = listFiles[i];
                // Empty files are counted in i2 and renamed; only this count drives the warning at
                // the end.
                if (file.length() == 0) {
                    i2++;
                    markInvalid(file);
                } else {
                    // Files that do not start with warp_ leave entryProto null, so they are
                    // neither added nor renamed.
                    boolean startsWith = file.getName().startsWith("warp_");
                    EntryProto entryProto = null;
                    if (startsWith) {
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                            // A parse failure is swallowed and leaves entryProto null, so an
                            // unreadable warp_ file is skipped without being renamed; the finally
                            // block closes the stream either way.
                            entryProto = EntryProto.parseFrom(fileInputStream);
                        } catch (Exception e) {
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                    if (entryProto != null) {
                        int i3 = 1;
                        // An entry needs some form of original (full or preview) and some form of
                        // warped image. For example, flags true, false, false, false log "Invalid
                        // gallery entry: true, false, false, false" and the file gets renamed.
                        if (!(entryProto.hasOriginal() || entryProto.hasOriginalPreview()) || !(entryProto.hasWarped() || entryProto.hasWarpedPreview())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Invalid gallery entry: ");
                            sb.append(entryProto.hasOriginal());
                            sb.append(", ");
                            sb.append(entryProto.hasOriginalPreview());
                            sb.append(", ");
                            sb.append(entryProto.hasWarped());
                            sb.append(", ");
                            sb.append(entryProto.hasWarpedPreview());
                            AppLogger.logWarning(sb.toString());
                            i3 = 0;
                        }
                        if (i3 != 0) {
                            entries.add(new GalleryItem(entryProto, file.getAbsolutePath(), paths, context, options));
                        } else {
                            markInvalid(file);
                        }
                    }
                }
                i++;
            }
            // Only empty files raise this warning; records renamed for missing images do not.
            if (i2 != 0) {
                z = false;
            }
            if (!z) {
                AppLogger.logWarning("found invalid files in gallery folder");
            }
        }
        onEntriesLoaded(entries);
        return entries;
    }

    /**
     * Renames, for example, warp_5 to invalid_warp_5 in the same folder, which keeps
     * ValidFileFilter from listing it again.
     */
    public final void markInvalid(File file) {
        StringBuilder sb = new StringBuilder();
        sb.append("invalid_");
        sb.append(file.getName());
        File invalidFile = new File(file.getParentFile().getAbsolutePath(), sb.toString());
        file.renameTo(invalidFile);
    }

    /**
     * Empty hook for subclasses, called with the same list that load returns.
     */
    public void onEntriesLoaded(List<BitmapRequest> list) {
    }
}
