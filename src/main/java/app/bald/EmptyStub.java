package app.bald;

/**
 * Marker type taken by the particle constructor.
 */
public class EmptyStub
{
}
