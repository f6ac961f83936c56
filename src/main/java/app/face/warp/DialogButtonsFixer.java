/*
 * A one-shot show listener that, once the dialog is on screen and its buttons have measured
 * widths, shares the button panel's inner width equally among the negative, positive and, if
 * threeButtons is set, neutral buttons whenever their combined width overflows it. It then clears
 * the dialog's show listener, so it acts only on the first show after being registered.
 */
package app.face.warp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

public class DialogButtonsFixer implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final boolean threeButtons;

    public DialogButtonsFixer(boolean threeButtons, AlertDialog dialog) {
        this.threeButtons = threeButtons;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int widthShare = threeButtons ? 3 : 2;

        // Equalise button widths in dialog.
        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        int selectAllWidth = threeButtons ? dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getWidth() : 0;

        // Assumes the buttons sit directly in a LinearLayout; any other parent type throws
        // ClassCastException here.
        final LinearLayout buttonPanel = (LinearLayout) positiveButton.getParent();
        // Inner width excludes padding. Example: a 620 panel with 10 padding each side gives 600,
        // and buttons of 250, 250 and 200 overflow it, so each is set to 600 / 3 = 200.
        int buttonPanelWidth =
                (buttonPanel.getWidth() - buttonPanel.getPaddingRight() - buttonPanel
                        .getPaddingLeft());

        // Only when the buttons don't fit into the panel.
        if ((negativeButton.getWidth() + positiveButton.getWidth() + selectAllWidth)
                > buttonPanelWidth) {
            negativeButton.setWidth(buttonPanelWidth / widthShare);
            positiveButton.setWidth(buttonPanelWidth / widthShare);

            if (threeButtons) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setWidth(buttonPanelWidth / widthShare);
            }
        }

        // Unregister since we only needed this to do the above thing and no more.
        dialog.setOnShowListener(null);
    }
}
