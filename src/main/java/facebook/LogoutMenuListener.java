/*
 * Logout menu action: logs out of Facebook, shows a toast and closes the screen with
 * RESULT_FIRST_USER.
 */
package facebook;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.facebook.login.LoginManager;

import app.R;

public class LogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    public final FacebookBaseActivity activity;

    public LogoutMenuListener(final FacebookBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        LoginManager.getInstance().logOut();
        Toast.makeText(this.activity, R.string.facebook_logged_out, Toast.LENGTH_SHORT).show();
        // A distinct result code lets the calling screen tell a logout apart from an OK or a
        // cancel.
        this.activity.setResult(Activity.RESULT_FIRST_USER);
        this.activity.finish();
        // Returning true marks the click as handled.
        return true;
    }
}
