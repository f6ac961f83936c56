package app.ads;

/**
 * The gradient backgrounds of the SDK's views; its shader factories are made for it.
 */
public final class GradientDrawables {
}
