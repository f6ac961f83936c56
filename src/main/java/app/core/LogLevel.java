package app.core;

/** Log severity levels. */
public enum LogLevel {
    /**
     * Ordinals run from most to least severe.
     */
    FATAL,
    WARN,
    DEBUG
}
