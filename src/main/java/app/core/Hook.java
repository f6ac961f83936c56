package app.core;

/** Told when a precondition fails (see AppLogger.log(LogLevel, String)). */
public interface Hook {
    void reportPrecondition(LogLevel level, String reason);
}
