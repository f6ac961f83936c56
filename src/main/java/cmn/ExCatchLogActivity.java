/*
 * Shows a log text view beside a loading view, hands both to a CrashLogLoader that is started at
 * once with no arguments, and wires the OK button to a FinishClickListener for this activity.
 */
package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.CrashLogLoader;
import app.core.FinishClickListener;

public class ExCatchLogActivity extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ex_catch_log);
    View ok = findViewById(R.id.excatch_log_ok);
    ok.setOnClickListener(new FinishClickListener(this));
    View loading = findViewById(R.id.loading_view);
    TextView tv = (TextView) findViewById(R.id.excatch_log_text);
    CrashLogLoader lt = new CrashLogLoader(this, loading, tv);
    lt.execute(new Void[0]);
  }
}
