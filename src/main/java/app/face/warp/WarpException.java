/*
 * Checked exception carrying no message or cause; its type alone signals failure.
 */
package app.face.warp;

public class WarpException extends Exception {
    public WarpException() {
        super();
    }
}
