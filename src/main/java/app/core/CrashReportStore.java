/*
 * Writes crash text to ".trace" files in the app's files directory and reads or deletes them
 * again. Each character is stored as one byte XORed with 0xFF, and decodeChar reverses this.
 * Writing, reading, deleting everything and checking for reports all lock on the class, so they do
 * not interleave.
 */
package app.core;

import android.content.Context;

import app.common.AppLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores crash reports and allows them to be retrieved.
 */
public class CrashReportStore {

  public static final String TAG = CrashReportStore.class.getSimpleName();

  /**
   * Pairs a report file with its raw encoded bytes, so the same file can later be deleted through
   * saveReport.
   */
  static class Report {

    public final File file;
    public final byte[] data;

    public Report(File file, byte[] data) {
      this.file = file;
      this.data = data;
    }

    public byte[] getData() {
      return data;
    }
  }

  /**
   * Removes the report's file and throws IOException if the delete fails.
   */
  public static synchronized void saveReport(Report report) throws IOException {
    deleteFile(report.file);
  }

  public static void writeReport(String report) throws IOException {
    synchronized (CrashReportStore.class) {
      Context context = AppLogger.getContext();
      // The file name joins the app id and the current time in milliseconds, and ends in ".trace"
      // so that TraceFileFilter lists it.
      String filename = context.getFilesDir().getAbsolutePath() + "/" + AppProperties.get().appId
          + "-" + System.currentTimeMillis() + ".trace";

      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(filename), 1024);
      for (int i = 0; i < report.length(); i++) {
        out.write(encodeCharAt(report, i));
      }
      out.flush();
      out.close();
    }
  }

  public static byte encodeCharAt(String string, int i) {
    // Only the low eight bits of each char are kept. For example, 'A' (65) XOR 255 gives 190,
    // which is stored as the byte -66.
    return (byte) (string.charAt(i) ^ 0XFF);
  }

  public static char decodeChar(byte element) {
    // The mask comes before the XOR because & binds tighter than ^. It undoes sign extension, so
    // -66 becomes 190, and 190 XOR 255 gives 65, which is 'A' again.
    return (char) (element & 0xFF ^ 0XFF);
  }

  public static void deleteAll() throws IOException {
    synchronized (CrashReportStore.class) {
      for (File file : listReports()) {
        deleteFile(file);
      }
    }
  }

  public static void deleteFile(File file) throws IOException {
    if (!file.delete()) {
      throw new IOException("Couldn't delete " + file);
    }
  }

  public static File[] listReports() {
    // File.listFiles returns null when the directory cannot be listed, which is why callers check
    // for null.
    return AppLogger.getContext().getFilesDir().listFiles(new TraceFileFilter());
  }

  public static synchronized boolean hasReports() {
    File[] files = listReports();
    return files != null && files.length > 0;
  }

  public static List<Report> readReports() throws IOException {
    synchronized (CrashReportStore.class) {
      File[] files = listReports();
      if (files == null) {
        return Collections.emptyList();
      }

      List<Report> reports = new ArrayList<>(files.length);
      for (File file : files) {
        // The buffer is sized from the file length. If the file ends early, read returns -1 and
        // the loop stops, leaving the remaining bytes zero.
        int length = (int) file.length();
        byte[] data = new byte[length];
        FileInputStream in = new FileInputStream(file);
        int offset = 0;
        while (offset < length) {
          int read = in.read(data, offset, length - offset);
          if (read == -1) {
            break;
          }
          offset += read;
        }
        in.close();
        reports.add(new Report(file, data));
      }
      return reports;
    }
  }
}
