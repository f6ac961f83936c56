/*
 * Reloads the redirect handler's web view each time the view it is attached to is clicked.
 */
package app.ads;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
  public final RedirectHandler redirectPage;

  @Override public void onClick(View v) {
    redirectPage.webView.reload();
  }

  public ReloadClickListener(RedirectHandler redirectPage) {
    this.redirectPage = redirectPage;
  }
}
