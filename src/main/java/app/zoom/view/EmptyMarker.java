/*
 * An empty class, used only as an unread parameter type of MatrixImageView's animator.
 */
package app.zoom.view;

public class EmptyMarker
{
}
