/*
 * Click handler for an ExCatchActivity. A ticked check box turns automatic sending off; either way
 * CrashSettings.ignore() runs and the activity finishes.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

import cmn.ExCatchActivity;

public class DismissClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    if (checkBox.isChecked()) {
      CrashSettings.setSendAutomatically(false);
    }

    CrashSettings.ignore();
    activity.finish();
  }

  public final ExCatchActivity activity;
  public final CheckBox checkBox;

  public DismissClickListener(ExCatchActivity activity, CheckBox checkBox) {
    this.activity = activity;
    this.checkBox = checkBox;
  }
}
