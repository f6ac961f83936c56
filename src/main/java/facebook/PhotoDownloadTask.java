/*
 * Background job that downloads the full-size photo URL stored in fileName into the photos
 * activity's cache file and returns TRUE. An IOException leaves call without a result.
 */
package facebook;

import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;

import app.core.StreamUtil;

import java.io.IOException;
import java.util.concurrent.Callable;

public class PhotoDownloadTask implements Callable {
    public final PhotoClickListener owner;
    public final String fileName;

    public PhotoDownloadTask(final PhotoClickListener owner, final String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public Object call() throws IOException {
        StreamUtil.download(this.fileName, FacebookPhotosActivity.getCacheDir(this.owner.activity));
        return Boolean.TRUE;
    }
}
