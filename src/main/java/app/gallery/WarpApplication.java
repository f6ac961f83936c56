/*
 * Application base class that sets up shared state once per process. onCreate initialises the
 * logging context, properties, crash settings, preferences, the ad initialiser and image effects.
 * It then publishes the static instance and paths, creates the default session, and makes the
 * working folders. paths must be set before createDefaultSession, because GalleryLoader reads
 * WarpApplication.paths when it is built. Subclasses supply the paths and the per-activity host.
 */
package app.gallery;

import android.app.Activity;

import app.ads.AppInitializer;
import app.common.AppLogger;
import app.core.AppProperties;
import app.core.PrefsManager;
import app.face.warp.LayerKey;
import app.face.warp.ThreadedLoader;
import app.face.warp.WarpConfig;
import app.image.request.ImageRequest;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import java.io.File;

public abstract class WarpApplication extends android.app.Application {
    /**
     * Both statics are null until onCreate assigns them.
     */
    public static WarpApplication instance;
    public static WarpConfig paths;
    public ImageRequest session;

    static {
        WarpApplication.class.getSimpleName();
    }

    /**
     * Looks the key up in the templates held by the current paths, so it needs onCreate to have
     * run.
     */
    public static LayerKey findProject(String str) {
        return paths.getTemplates().get(str);
    }

    public static WarpConfig getPaths() {
        return paths;
    }

    public abstract WarpConfig createPaths();

    public ImageRequest createSession(GalleryLoader loader) {
        return new ImageRequest(this, loader, paths);
    }

    public abstract ActivityHost createHost(Activity activity);

    /**
     * Builds a GalleryLoader with a new ThreadedLoader and wraps it in a session that uses the
     * current paths.
     */
    public ImageRequest createDefaultSession() {
        return createSession(new GalleryLoader(this, new ThreadedLoader()));
    }

    public final void clearTempFiles() {
        // listFiles returns null for a missing folder, in which case nothing is deleted.
        File[] listFiles = new File(paths.getBadResultsDir()).listFiles(new SessionFileFilter(this));
        if (listFiles != null) {
            for (File delete : listFiles) {
                delete.delete();
            }
        }
    }

    public boolean getDataSource() {
        return false;
    }

    public ImageRequest getSession() {
        return this.session;
    }

    public void initDirectories() {
        // mkdir creates a single level and returns false rather than throwing when the folder
        // already exists, so this runs on every launch. Temporary files are cleared after the
        // folders exist.
        new File(paths.getBaseDir()).mkdir();
        new File(paths.getRootDir()).mkdir();
        new File(paths.getGalleryDir()).mkdir();
        new File(paths.getTemplatesDir()).mkdir();
        new File(paths.getBadResultsDir()).mkdir();
        clearTempFiles();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.context = getApplicationContext();
        AppProperties.instance = new AppProperties(1, false);
        app.core.CrashSettings.install();
        PrefsManager.INSTANCE.ensureInitialized();
        AppInitializer.initialize(this);
        ImageEffects.init(this);
        instance = this;
        // Paths are assigned before the session and folders, both of which read them.
        paths = createPaths();
        session = createDefaultSession();
        initDirectories();
    }
}
