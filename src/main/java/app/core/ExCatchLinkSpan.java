/*
 * A clickable text span that opens ExCatchLogActivity from the activity that holds the span.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import cmn.ExCatchActivity;
import cmn.ExCatchLogActivity;

/**
 * Navigates to the crash log.
 */
public class ExCatchLinkSpan extends ClickableSpan {

  public ExCatchLinkSpan(ExCatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Activity activity = this.activity;
    activity.startActivity(new Intent(activity, ExCatchLogActivity.class));
  }

  public final ExCatchActivity activity;
}
