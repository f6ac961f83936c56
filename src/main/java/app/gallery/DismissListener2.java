/*
 * Dialog button handler that only dismisses the clicked dialog; the controller passed in is not
 * stored.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class DismissListener2 implements DialogInterface.OnClickListener {
    public DismissListener2(EditorController controller) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.dismissSafely(dialogInterface);
    }
}
