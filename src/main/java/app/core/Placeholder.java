package app.core;

/**
 * Marker type passed as an unused constructor argument.
 */
public class Placeholder {}
