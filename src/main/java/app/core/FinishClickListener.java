/*
 * Closes the log activity when its view is clicked.
 */
package app.core;

import android.view.View;

import cmn.ExCatchLogActivity;

public class FinishClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public final ExCatchLogActivity activity;

  public FinishClickListener(ExCatchLogActivity activity) {
    this.activity = activity;
  }
}
