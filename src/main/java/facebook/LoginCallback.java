/*
 * Handles the login outcome: success continues via requestLogin, a cancel closes the screen, and
 * an error shows a toast and then closes it.
 */
package facebook;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.R;

public class LoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookBaseActivity activity;

    public LoginCallback(final FacebookBaseActivity activity) {
        this.activity = activity;
    }

    // A fresh login continues the way a valid token does.
    @Override
    public void onSuccess(final LoginResult loginResult) {
        this.activity.requestLogin();
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }

    @Override
    public void onError(final FacebookException error) {
        Toast.makeText(this.activity, R.string.loading_error, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
