/*
 * Callback interface that receives a single boolean outcome through onResult.
 */
package app.face.warp;

public interface BooleanCallback {
    void onResult(boolean result);
}
