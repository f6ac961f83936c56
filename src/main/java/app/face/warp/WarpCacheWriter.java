/*
 * Saves a finished warp to the gallery directory. buildEntry writes the original and warped
 * bitmaps as image files at quality 95, and the displacement array through DisplacementStore when
 * there is one. It collects the face options and deform frames into an EntryProto. saveEntry
 * writes that proto to a temporary file and renames it to warp_ plus the timestamp.
 * createWarpEntry passes one timestamp to both, so the entry and its displacement file share it.
 */
package app.face.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.deform.proto.DeformSpec;
import app.deform.proto.EntryProto;
import app.image.request.BitmapSaver;
import app.image.shader.DeformFrame;
import app.photo.BitmapHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class WarpCacheWriter {
  public static final String TAG = WarpCacheWriter.class.getSimpleName();
  public final BitmapSaver storage;
  public final WarpConfig settings;
  public final DisplacementStore displacementStore;

  public WarpCacheWriter(Context context, WarpConfig settings) {
    this.storage = new BitmapSaver(context);
    this.settings = settings;
    displacementStore = new DisplacementStore(settings.galleryDir);
  }

  public EntryProto.Builder buildEntry(WarpRequest params, long timestamp)
      throws IOException {
    EntryProto.Builder builder = EntryProto.newBuilder();
    builder.setOriginal(
        BitmapHelper.saveBitmap(storage.appContext, params.original, 95, params.prefix,
            params.originalSuffix)
            .toString());
    builder.setWarped(
        BitmapHelper.saveBitmap(storage.appContext, params.warped, 95, params.prefix,
            params.warpedSuffix)
            .toString());
    if (params.displacement != null) {
      String displacementName = displacementStore.writeDisplacement(params.displacement, timestamp);
      builder.setDisplacement(displacementName);
    }
    // warpOptions is used in every case, unlike displacement and detections, which may be null.
    builder.setFaceParams(params.warpOptions.toProto());
    if (params.detections != null) {
      for (DeformFrame spec : params.detections) {
        DeformSpec deform = spec.toProto();
        builder.addFrames(deform);
      }
    }
    return builder;
  }

  /**
   * Any Throwable from building or saving, including an IOException, is logged and turns into a
   * null return.
   */
  public EntryProto createWarpEntry(WarpRequest req) {
    try {
      long time = System.currentTimeMillis();
      EntryProto entry = buildEntry(req, time).build();
      saveEntry(entry, settings.galleryDir, time);
      return entry;
    } catch (Throwable th) {
      // Saving failed; no entry is returned.
      Log.e(TAG, "Failed to save warp entry", th);
    }

    return null;
  }

  public void saveEntry(EntryProto entry, String galleryDir, long time) throws IOException {
    File file;
    // Every save uses this same temporary name, so saves into one directory must not overlap.
    String tmpName = galleryDir + "/" + "tmp_entry";
    ShareUtils.writeProto(entry, tmpName, false);
    file = new File(tmpName);
    // Only a non-empty file is renamed into place; an empty one is deleted, and no entry file
    // appears.
    if (file.exists() && file.length() > 0L) {
      String entryName = galleryDir + "/" + "warp_" + time;
      file.renameTo(new File(entryName));
    } else if (file.exists() && file.length() == 0L) {
      try {
        file.delete();
      } catch (Throwable t) {
        // Failing to delete the empty file is ignored.
      }
    }
  }

  public static class WarpRequest {
    public String prefix;
    public Bitmap original;
    public String originalSuffix;
    public Bitmap warped;
    public String warpedSuffix;
    public int[] displacement;
    public DeformOptions warpOptions;
    public List<DeformFrame> detections;
  }
}
