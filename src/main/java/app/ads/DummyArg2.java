/*
 * Declares an empty public class that holds no state or behavior.
 */
package app.ads;

public class DummyArg2 { }
