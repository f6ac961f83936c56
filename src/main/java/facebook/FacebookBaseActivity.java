/*
 * Base screen for the Facebook pickers that makes sure the user is logged in before any loading
 * starts. With no token or an expired one, it registers a LoginCallback and starts a login asking
 * for user_photos; that callback later calls requestLogin on success. With a valid token it calls
 * requestLogin straight away. The options menu adds a logout item.
 */
package facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import app.core.BaseActivity;

import ads.banner.Analytics;

import app.R;

import java.util.Collections;
import java.util.List;

abstract public class FacebookBaseActivity extends BaseActivity {
    public static final List<String> readPermissions = Collections.singletonList("user_photos");
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setHomeEnabled(false);
        Analytics.trackActivityScreen(this, bundle);

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || accessToken.isExpired()) {
            this.callbackManager = new CallbackManagerImpl();
            LoginManager.getInstance().registerCallback(this.callbackManager, new LoginCallback(this));
            LoginManager.getInstance().logInWithReadPermissions(this, readPermissions);
        } else {
            this.requestLogin();
        }
    }

    // Called when a valid access token is already present.
    public abstract void requestLogin();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Calls the superclass afterwards so any items it adds still appear.
        menu.add(R.string.logout).setOnMenuItemClickListener(new LogoutMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}
