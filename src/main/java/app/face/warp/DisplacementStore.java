/*
 * Stores int arrays as gzip-compressed files in one directory and reads them back. Each file holds
 * the array length followed by every value, each as a big-endian int, which is what
 * DataOutputStream writes and DataInputStream reads. writeDisplacement returns only the file name,
 * and readDisplacement expects that name. Both methods prepend the directory themselves.
 */
package app.face.warp;

import app.util.ViewUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DisplacementStore {
  public static final String TAG = DisplacementStore.class.getSimpleName();
  public final String directory;

  public DisplacementStore(String directory) {
    this.directory = directory;
  }

  /**
   * The name depends only on the timestamp, so two writes with the same timestamp go to one file
   * and the later write replaces the earlier.
   */
  public String writeDisplacement(int[] data, long timestamp) throws IOException {
    String name = "displacement_" + timestamp;
    String path = directory + "/" + name;
    DataOutputStream out = null;
    try {
      out = new DataOutputStream(
          new BufferedOutputStream(
              new GZIPOutputStream(
                  new FileOutputStream(path),
                  65536),
              65536)
      );
      out.writeInt(data.length);
      for (int value : data) {
        out.writeInt(value);
      }
      out.flush();
      // Closing here, and not only in finally, finishes the gzip trailer and lets a close failure
      // reach the caller. Setting out to null keeps the finally block from closing the stream a
      // second time.
      out.close();
      out = null;
      return name;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
          // Failing to close the stream is ignored.
        }
      }
    }
  }

  /**
   * Returns null for a null name and for any IOException, such as a missing file or a file shorter
   * than its stored length.
   */
  public int[] readDisplacement(String name) {
    int[] result;
    if (name == null) {
      return null;
    }

    try {
      result = readDisplacementFile(directory, name);
    } catch (IOException ex) {
      return null;
    }

    return result;
  }

  public final int[] readDisplacementFile(String dir, String name) throws IOException {
    DataInputStream input = null;
    String path = ViewUtils.concatStrings3(dir, "/", name);
    try {
      input =
          new DataInputStream(new BufferedInputStream(
              new GZIPInputStream(new FileInputStream(path), 65536),
              65536));
      // The stored length sizes the array, and a file that ends early makes readInt throw
      // EOFException.
      int len = input.readInt();
      int[] data = new int[len];
      for (int i = 0; i < data.length; i++) {
        data[i] = input.readInt();
      }
      return data;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException ignored) {
          // Failing to close the stream is ignored.
        }
      }
    }
  }
}
