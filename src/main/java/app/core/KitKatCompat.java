/*
 * Reads free storage on the data partition with the 64-bit StatFs getters.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

@TargetApi(18)
public class KitKatCompat extends JellyBeanMr1Compat {

  @Override
  public int getFreeStorageMb() {
    try {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      // Example: 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, which divided by
      // 1,048,576 gives 3906 MB. The result is capped at Integer.MAX_VALUE before the cast, and
      // any error returns -1.
      long freeBytes = Math.min((statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) / (1024 * 1024), Integer.MAX_VALUE);
      return (int) freeBytes;
    } catch (Throwable ignore) {
      return -1;
    }
  }
}
