/*
 * Shows a modal prompt that can only be left through its cancel or send buttons: touches outside
 * don't finish it and back presses are ignored. Both button listeners receive this activity and
 * the remember checkbox.
 */
package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core.ConfirmClickListener;
import app.core.DismissClickListener;
import app.core.ExCatchLinkSpan;

public class ExCatchActivity extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFinishOnTouchOutside(false);
    setContentView(R.layout.activity_ex_catch);
    TextView tv = (TextView) findViewById(R.id.excatch_dialog_message);
    String cs = getString(R.string.excatch_dialog_message);
    ExCatchLinkSpan cls = new ExCatchLinkSpan(this);
    // The message marks its link text with two underscores. Removing the first shifts later
    // characters left by one, hence the end index minus one; e.g. "Read _this_ now" gives first 5
    // and last 9, which span "this" in "Read this now".
    int first = cs.indexOf('_');
    int last = cs.lastIndexOf('_') - 1;
    SpannableStringBuilder ssb = new SpannableStringBuilder(cs.replace("_", ""));
    ssb.setSpan(cls, first, last, 0);
    tv.setText(ssb);
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    CheckBox remember = (CheckBox) findViewById(R.id.excatch_remember_box);
    View cancelButton = findViewById(R.id.excatch_cancel_button);
    cancelButton.setOnClickListener(new DismissClickListener(this, remember));
    View confirm = findViewById(R.id.excatch_send_button);
    confirm.setOnClickListener(new ConfirmClickListener(this, remember));
  }

  @Override
  public void onBackPressed() {
    // don't allow back button
  }
}
