/*
 * Collects debug log records, appends them to a file in the cache directory and periodically
 * uploads that file. Callers create a LogEvent through newEvent, add data and call send, which
 * posts the record to the "abl" handler thread. openLog decides whether logging is enabled and
 * restores the upload clock from the first stored record. writeRecord appends each record as a
 * length-prefixed protobuf message and calls flushPending once the file is over an hour old or
 * larger than 40000 bytes. flushPending renames the file to the pending file and hands its bytes
 * to LogUploader.
 */
package app.ads;

import app.common.AppLogger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.core.AppProperties;
import app.core.BackgroundTask;
import app.core.CrashSettings;
import app.core.Hook;
import app.core.LogLevel;
import app.core.PackageUtil;
import app.core.Preconditions;

import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.notification.log.proto.LogRecord;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * The event log. Sends collected data to the server for analysis.
 */
public class EventLog {
  /**
   * Master switch, set by openLog and cleared when reading or writing the log fails; while it is
   * false, newEvent returns events whose methods do nothing.
   */
  public static volatile boolean logEnabled;
  public static volatile boolean initialized;
  /**
   * logFile collects new records; pendingFile holds the batch being uploaded and is created by
   * renaming logFile.
   */
  public static File logFile;
  public static File pendingFile;
  /** The time the current log file was started. */
  public static volatile long lastUploadTime;

  public static HandlerThread logThread;
  public static Handler logHandler;

  /**
   * The event this thread created but has not yet sent, used to catch events whose send was never
   * called.
   */
  public static ThreadLocal<LogEvent> currentEvent = new ThreadLocal<LogEvent>();

  /**
   * lastAttemptTime uses the elapsedRealtime clock, and uploadAttempts counts tries since the last
   * successful upload; together they set the retry delay.
   */
  public static long lastAttemptTime;
  public static long uploadAttempts;

  public static synchronized void init() {
    // The hooks are installed only on the first call.
    if (!initialized) {
      initialized = true;
      AppLogger.preconditionHook = new PreconditionReporter();
      PackageUtil.installedListener = new LoadTimeReporter();
    }
  }

  public static synchronized void flushPending() {
    if (logFile != null) {
      if (AppProperties.instance != null) {
        if (SystemUtils.hasInternet()) {
          // Linearly increasing delay between upload attempts.
          long nextUpload = lastAttemptTime + uploadAttempts * 30000;
          // Example: after the first attempt the counter is 1, so the next try waits 30,000 ms;
          // after the second, it waits 60,000 ms from that attempt.
          if (SystemClock.elapsedRealtime() < nextUpload) {
            // Nope, not yet.
            return;
          }
          lastAttemptTime = SystemClock.elapsedRealtime();
          uploadAttempts++;
          try {
            // Renaming moves the current records aside so that later writes start a fresh logFile,
            // and the upload clock restarts at this moment.
            logFile.renameTo(pendingFile);
            lastUploadTime = System.currentTimeMillis();
          } catch (Exception e) {
          }
          try {
            if (pendingFile.exists()) {
              FileInputStream inputStream = new FileInputStream(pendingFile);
              final ByteString request;
              try {
                request = ByteString.readFrom(inputStream);
              } finally {
                inputStream.close();
              }
              // Post a task to send the stuff we just read.
              BackgroundTask.executor.execute(new LogUploader(request));
            }
          } catch (Exception e) {
            // A read failure discards the pending batch and switches logging off.
            CrashSettings.logException(e, "Exception reading log file");
            pendingFile.delete();
            logEnabled = false;
          }
        }
      }
    }
  }

  /**
   * Opens or reopens the log file and records that in a new event.
   * @param force If set, nothing is done when the log was already started.
   * @param extraMessage Appended to the message of the event created when loading the log
   */
  public static void openLog(boolean force, String extraMessage) {
    if (force && started) {
      return;
    }
    Context context = AppLogger.context;
    if (context == null) {
      return;
    }
    started = true;
    // Logging is enabled only when the host package name is one of the four listed; for any other
    // package the method returns with the log marked started.
    if (!"com.example.colortwister".equals(context.getPackageName())
        && !"com.example.promotest".equals(context.getPackageName())
        && !"com.example.square".equals(context.getPackageName())
        && !"com.example.camerafx".equals(context.getPackageName())) {
      return;
    }
    if (logFile == null) {
      logFile = new File(context.getCacheDir(), "ab_dl");
      pendingFile = new File(context.getCacheDir(), "ab_dls");
    }

    // The first record of an existing file supplies the time the file was started; a file that
    // cannot be opened or parsed is deleted.
    if (logFile.exists()) {
      FileInputStream in = null;
      try {
        in = new FileInputStream(logFile);
        CodedInputStream message = CodedInputStream.newInstance(in);
        LogRecord record = LogRecord.parseFrom(message.readByteArray());
        lastUploadTime = record.time;
        logEnabled = true;
        LogEvent event = newEvent(EventType.DEBUG, "reopen_log");
        event.addMessage(extraMessage);
        event.addField(FieldKey.BUILD_TIME, 20190619);
        event.send();
      } catch (Exception e) {
        logFile.delete();
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {

          }
        }
      }
    }
    // When force is false and no existing log was restored, a new log begins at the current time;
    // with force set, only an existing file can turn logging on.
    if (!logEnabled && !force) {
      lastUploadTime = System.currentTimeMillis();
      logEnabled = true;
      LogEvent event = newEvent(EventType.DEBUG, "new_log");
      event.addMessage(extraMessage);
      event.addField(FieldKey.BUILD_TIME, 20190619);
      event.send();
    }
  }

  /** Sends a report when a precondition is triggered. */
  public static class PreconditionReporter implements Hook {
    public void reportPrecondition(LogLevel level, String reason) {
      EventType type = null;
      // Level ordinals 0, 1 and 2 map to the fatal, warning and debug precondition event types.
      switch (level.ordinal()) {
      case 0:
        type = EventType.PRECONDITION_FATAL;
        break;
      case 1:
        type = EventType.PRECONDITION_WARN;
        break;
      case 2:
        type = EventType.PRECONDITION_DEBUG;
        break;
      }
      LogEvent event = EventLog.newEvent(type, "precondition");
      event.addMessage(reason);
      event.send();
    }
  }

  /**
   * Creates a new event. The result must be stored in a local variable as the method tracks
   * unfinished events to find logs that leak.
   */
  public static LogEvent newEvent(EventType type, String msg) {
    return new LogEvent(type, msg);
  }

  /**
   * A log event. send() should be called when finished.
   */
  public static class LogEvent {
    public LogRecord.Builder builder;

    private LogEvent(EventType type, String msg) {
      // When logging is off, builder stays null and every method of this event does nothing. If
      // this thread still holds an unsent event, that event is first sent with a "forgotten log()"
      // message appended, and then this event takes its place.
      if (isEnabled()) {
        builder = EventLog.createRecord(type, msg);
        LogEvent previous = currentEvent.get();
        Preconditions.checkState();
        if (previous != null) {
          LogRecord r = previous.builder.build();
          previous.builder.addMessage(r.name + " -- forgotten log()");
          previous.send();
        }
        currentEvent.set(this);
      }
    }

    public LogEvent addIds(Iterable<Long> ids) {
      if (builder != null) {
        if (ids != null) {
          builder.addAllIds(ids);
        }
      }
      return this;
    }

    /**
     * Sends the event.
     */
    public void send() {
      if (builder != null) {
        postRecord(builder);
        // Clearing the builder makes a second send do nothing, and removing the thread-local marks
        // this thread as having no open event.
        builder = null;
        EventLog.currentEvent.remove();
      }
    }

    public LogEvent addMessage(String message) {
      if (builder != null) {
        builder.addMessage(message);
      }
      return this;
    }

    public LogEvent setPlacement(String placement) {
      if (builder != null) {
        builder.setPlacement(placement);
      }
      return this;
    }

    public LogEvent addField(FieldKey key, int value) {
      if (builder != null) {
        // The field map is keyed by the key's enum number rather than by the enum itself.
        int k = key.number;
        builder.putFields(k, value);
      }
      return this;
    }
  }

  public static boolean isEnabled() {
    return logEnabled;
  }

  public static void ensureThread() {
    // Starts the "abl" thread on first use; the callers shown here are synchronized on the class,
    // so through them it is created once.
    if (logHandler == null) {
      logThread = new HandlerThread("abl");
      logThread.start();
      logHandler = new Handler(logThread.getLooper());
    }
  }

  public static synchronized void postRecord(LogRecord.Builder record) {
    ensureThread();
    // The builder is only queued here, wrapped in a SendEventTask on the log thread.
    logHandler.post(new SendEventTask(record));
  }

  @Deprecated
  public static void logMessage(String msg) {
    newEvent(EventType.UNDEFINED, msg).send();
  }

  /**
   * Logs a problem together with the message of a throwable.
   * @param message A message, for example "no account".
   * @param t The throwable caught or created at the point where the error was detected.
   */
  public static void logProblem(String message, Throwable t) {
    LogEvent event = newEvent(EventType.PROBLEM, message);
    // t must not be null, because its message is read without a check.
    event.addMessage(t.getMessage());
    event.send();
  }

  public static LogRecord.Builder createRecord(EventType type, String msg) {
    LogRecord.Builder logEntry = LogRecord.newBuilder();
    // Each record carries both wall-clock time and elapsedRealtime.
    long elTime = SystemClock.elapsedRealtime();
    long time = System.currentTimeMillis();
    logEntry.setTime(time);
    logEntry.setElapsedTime(elTime);
    logEntry.setType(type);
    logEntry.setName(msg);
    return logEntry;
  }

  public static synchronized void logStart(String extraMessage) {
    // Once logging is on, further calls do nothing; otherwise the hooks are installed and a reload
    // task carrying extraMessage is queued on the log thread.
    if (!logEnabled) {
      init();
      ensureThread();
      logHandler.post(new ReloadTask(extraMessage));
    }
  }

  public static void writeRecord(LogRecord.Builder entry) {
    try {
      LogRecord record = entry.build();
      String text = record.toString();
      if (record.fields.size() > 0) {
        text += '\n' + String.valueOf(Collections.unmodifiableMap(record.fields));
      }
      byte[] data = record.toByteArray();
      FileOutputStream out = new FileOutputStream(logFile, true);
      try {
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(out);
        // writeByteArrayNoTag puts the varint length in front of the bytes, which is the same
        // framing that openLog reads back with readByteArray.
        codedOutput.writeByteArrayNoTag(data);
        codedOutput.flush();
      } finally {
        out.close();
      }
      // Should we try to upload the log file?
      boolean upload = true;
      long currentTime = System.currentTimeMillis();
      long timeDifference = currentTime - lastUploadTime;
      // Example: ten minutes after the log started, a 50,000-byte file triggers an upload because
      // of the size limit, while a 30,000-byte file keeps waiting.
      if (timeDifference <= 3600 * 1000 && logFile.length() <= 40000) {
        // An hour hasn't passed yet and the file is still small.
        upload = false;
      }
      if (upload) {
        flushPending();
      }
    } catch (Exception e) {
      // Any failure while writing deletes the log and turns logging off.
      CrashSettings.logException(e, "Exception during logging");
      logFile.delete();
      logEnabled = false;
    }
  }

  /**
   * Set by openLog once a context is available; when force is set, openLog returns at once if this
   * is already true.
   */
  public static volatile boolean started;
}
