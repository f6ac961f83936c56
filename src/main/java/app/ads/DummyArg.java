package app.ads;

/** The dummy argument that is used for the builder constructor */
public class DummyArg {}
