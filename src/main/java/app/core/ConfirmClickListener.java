/*
 * Click handler for an ExCatchActivity. A ticked check box switches CrashSettings to automatic
 * sending; either way CrashSettings.send() runs and the activity finishes.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

import cmn.ExCatchActivity;

public class ConfirmClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    if (checkBox.isChecked()) {
      CrashSettings.setSendAutomatically(true);
    }

    CrashSettings.send();
    activity.finish();
  }

  public final ExCatchActivity activity;
  public final CheckBox checkBox;

  public ConfirmClickListener(ExCatchActivity activity, CheckBox checkBox) {
    this.activity = activity;
    this.checkBox = checkBox;
  }
}
