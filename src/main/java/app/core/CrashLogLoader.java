/*
 * Builds the text of all stored crash reports off the main thread and then shows it in place of a
 * progress view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import cmn.ExCatchLogActivity;

import java.io.IOException;

public class CrashLogLoader extends BackgroundTask<Void, Void, String> {

  @Override
  public String doInBackground(Void... voids) {
    // Reports are joined with a newline, and each stored byte is turned back into a character
    // through CrashReportStore.decodeChar. Any read failure yields a fixed message instead of
    // partial text.
    try {
      StringBuilder builder = new StringBuilder();
      for (CrashReportStore.Report report : CrashReportStore.readReports()) {
        if (builder.length() > 0) {
          builder.append('\n');
        }
        for (byte b : report.getData()) {
          builder.append(CrashReportStore.decodeChar(b));
        }
      }
      return builder.toString();
    } catch (IOException e) {
      return "Couldn't read crash report.";
    }
  }

  @Override
  public void onPostExecute(String report) {
    // Runs after doInBackground, so the progress view is hidden only once the text is ready.
    progressView.setVisibility(View.GONE);
    textView.setText(report);
    textView.setVisibility(View.VISIBLE);
  }

  public final View progressView;
  public final TextView textView;

  public CrashLogLoader(ExCatchLogActivity activity, View progressView, TextView textView) {
    this.progressView = progressView;
    this.textView = textView;
  }
}
