package facebook;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * Receives the login result for the base activity that started the login.
 */
public class LoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookBaseActivity activity;

    public LoginCallback(final FacebookBaseActivity activity) {
        this.activity = activity;
    }
}
