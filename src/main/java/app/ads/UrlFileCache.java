package app.ads;

import app.core.HttpFetcher;
import app.core.Preconditions;
import app.core.PreferenceStore;
import app.core.StreamUtil;
import app.common.AppLogger;
import app.util.ViewUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class to keep track of a String value for some url in the shared prefs. It will also keep track
 * of the contents of that url in a file relative to the given directory.
 */
public class UrlFileCache {
  public static final String LOG_TAG = "Qb";
  /**
   * Url used instead of the remote one when a test value is configured.
   */
  public final String testUrl;
  public final String fileName;
  public final String prefKey;
  public final String query;

  public final AtomicBoolean downloading = new AtomicBoolean(false);

  public UrlFileCache(String fileName, String prefKey, String query, String testUrlFormat) {
    this.fileName = fileName;
    this.prefKey = prefKey;
    this.query = query;
    String testVendor = Preconditions.testVendor;
    // With no test vendor, testUrl stays null and the remote url is used as is.
    testUrl = (testVendor == null) ? null : String.format(testUrlFormat, testVendor);
  }

  /**
   * Will make sure that the contents of the url described by this cache matches the contents
   * of the associated file.
   */
  public void update() {
    // Only one update runs at a time per cache. Every path below clears the flag before returning
    // or retrying.
    if (!downloading.compareAndSet(false, true)) {
      // Already downloading
      return;
    }
    PrefsStore prefs = PrefsStore.Holder.INSTANCE;
    String remoteUrl = resolveUrl(prefs);
    PreferenceStore defaultPrefs = prefs.getDefaultPrefs();
    // Url whose contents the file now holds; resolveUrl gives the url that is wanted.
    String resolvedUrl = defaultPrefs.getString(prefKey, (String) null);
    File file = new File(AppLogger.getContext().getFilesDir(), fileName);

    // No url is wanted, so drop both the stored url and the file.
    if (remoteUrl == null) {
      // Delete url
      if (resolvedUrl != null) {
        prefs.getDefaultPrefs().edit().remove(prefKey).apply();
      }

      if (file.exists() && !file.delete()) {
        AppLogger.logWarning("Couldn't delete file");
      }
    } else if (!remoteUrl.equals(resolvedUrl) || !file.isFile()) {
      // Fetch again when the wanted url differs from the stored one or the file is gone. With
      // query a=1, x becomes x?a=1 and x?b=2 becomes x?b=2&a=1.
      StringBuilder url = ViewUtils.newBuilderWith(remoteUrl);
      if (query != null) {
        url.append(remoteUrl.contains("?") ? '&' : '?').append(query);
      }
      String u = url.toString();

      byte[] data = null;
      try {
        // On failure data stays null, which makes writeFile delete the file.
        data = HttpFetcher.getInstance().fetch(u).body;
      } catch (IOException e) {
        // Leave data null.
      }

      // Retry if the wanted url changed during the fetch, so the file never holds old contents
      // under the new url.
      if (remoteUrl.equals(resolveUrl(prefs))) {
        writeFile(file, data);
        prefs.getDefaultPrefs().edit().putString(prefKey, remoteUrl).apply();
        downloading.set(false);
      } else {
        // The prefs have changed after we fetched the data, so this data is out of date now.
        downloading.set(false);
        update();
      }
      return;
    }
    downloading.set(false);
  }

  /**
   * Returns the last used value of the url
   */
  public String getCachedUrl() {
    PrefsStore cs = PrefsStore.Holder.INSTANCE;
    PreferenceStore prefs = cs.getDefaultPrefs();
    return prefs.getString(prefKey, (String) null);
  }

  public final String resolveUrl(PrefsStore c) {
    String url = c.getString(prefKey, null);
    // The test url replaces the stored one only when one is set, so clearing the pref still
    // removes the file.
    if (url != null && testUrl != null) {
      url = testUrl;
    }
    return url;
  }

  public final synchronized void writeFile(File file, byte[] contents) {
    // Null contents, or more than 10 MiB (10,485,760 bytes), remove any old file instead of
    // writing.
    if (contents == null || contents.length > 10 * 1024 * 1024) {
      if (file.exists() && !file.delete()) {
        AppLogger.logWarning("Couldn't delete file");
      }
      return;
    }
    File parentDir = file.getParentFile();
    if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
      AppLogger.logWarning("Couldn't create directory");
      return;
    }
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      fos.write(contents);
    } catch (IOException e) {
      AppLogger.logException(e);
      StreamUtil.closeStream(fos);
      fos = null;
      if (file.exists() && !file.delete()) {
        AppLogger.logWarning("Couldn't delete file");
      }
    }
    StreamUtil.closeStream(fos);
  }

  /**
   * Returns null when the file is missing or fewer bytes than its length could be read. Locks the
   * same instance as writeFile.
   */
  public synchronized byte[] readFile() {
    File file = new File(AppLogger.getContext().getFilesDir(), fileName);
    if (!file.isFile()) {
      return null;
    }
    byte[] b = new byte[(int) file.length()];
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      if (fis.read(b) != b.length) {
        throw new IOException();
      }
    } catch (IOException e) {
      AppLogger.logException(e);
      b = null;
    }
    StreamUtil.closeStream((Closeable) fis);
    return b;
  }
}
