/*
 * Throttled, randomly sampled event logging; each of the two instances keeps its own last-log
 * time. An instance lets at most one event per 30 seconds reach sampling, and a setting decides
 * the chance it is kept. A kept event goes to ConfigManager's queue as an EventSaveTask.
 * QueryBuilder builds strings of &key=value pairs.
 */
package app.ads;

import android.os.SystemClock;

public class SampledLogger {
  public static final SampledLogger instance = new SampledLogger();
  public static final SampledLogger secondary = new SampledLogger();

  /**
   * Long.MIN_VALUE is below any elapsed time minus 30000, so the first call always passes the
   * throttle.
   */
  public long lastLogTime = Long.MIN_VALUE;

  public final void logSampled(String str, String rateKey, int i) {
    synchronized (this) {
      long elapsedRealtime = SystemClock.elapsedRealtime();
      // At most once per 30 seconds, then kept with probability 1 / 2^rate
      if (lastLogTime < elapsedRealtime - 30000) {
        // The window restarts before sampling, so a dropped event still blocks others for 30
        // seconds.
        lastLogTime = elapsedRealtime;
        // The rate comes from the setting named by rateKey, falling back to i. For example, a rate of
        // 3 keeps 1 in 8.
        int i2 = PrefsStore.Holder.instance.getInt(rateKey, i);
        // A rate of 0 gives 1 / 1, so every event past the throttle is kept.
        if (Math.random() < 1.0d / ((double) (1 << i2))) {
          ConfigManager eventWrite = ConfigManager.getInstance();
          eventWrite.queue.enqueue(new EventSaveTask(eventWrite, str, i2, 10000));
        }
      }
    }
  }

  public static void logIcSample(String eventType) {
    // Uses the secondary instance, so its throttle is separate from instance's.
    secondary.logSampled(eventType, "icsample", 3);
  }

  static class QueryBuilder {
    public final StringBuilder builder = new StringBuilder();

    public QueryBuilder() {
    }

    /**
     * A null tag is left out, and values are appended without encoding; for example
     * appendIt(2).appendId(5) yields "&it=2&id=5".
     */
    public QueryBuilder appendTag(String str) {
      if (str != null) {
        appendParam("tag", str);
      }
      return this;
    }

    public QueryBuilder appendIt(int i) {
      appendParam("it", String.valueOf(i));
      return this;
    }

    public QueryBuilder appendId(int i) {
      appendParam("id", String.valueOf(i));
      return this;
    }

    @Override
    public String toString() {
      return builder.toString();
    }

    public final QueryBuilder appendParam(String str, String value) {
      builder.append("&");
      builder.append(str);
      builder.append("=");
      builder.append(value);
      return this;
    }
  }
}
