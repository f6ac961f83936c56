package app.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import app.core.BackgroundTask;
import app.core.BitmapCallback;
import app.interstitial.AdViewHost;
import core.AppSettings;

/**
 * Checks off the main thread whether the app may load the SDK's own ads (it holds the INTERNET
 * permission), keeps the answer in {@link AppSettings#value} and hands it to the callback.
 */
public class PermissionTask extends BackgroundTask<Void, Void, Boolean> {
    public final BannerPresenter presenter;
    public final BitmapCallback<Boolean> callback;

    public PermissionTask(BannerPresenter presenter, BitmapCallback<Boolean> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        Context context = ((AdViewHost) presenter.host).getContext();
        boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
        AppSettings.value.set(granted ? 1 : -1);
        return granted;
    }

    @Override
    public void onPostExecute(Boolean granted) {
        callback.accept(granted);
    }
}
