/*
 * A dialog click listener that runs marker validation on the validator it was given. It does this
 * for every button, because which is ignored.
 */
package app.bald;

import android.content.DialogInterface;

import com.appspot.swisscodemonkeys.libbald.BaldMarkerActivity;

public class MarkerDialogListener implements DialogInterface.OnClickListener
{
    public final BaldMarkerActivity.MarkerValidator validator;

    public MarkerDialogListener(BaldMarkerActivity.MarkerValidator validator)
    {
        this.validator= validator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        BaldMarkerActivity.MarkerValidator.validateMarkers(validator);
    }
}
