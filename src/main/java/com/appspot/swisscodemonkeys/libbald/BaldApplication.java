/*
 * Configures the bald variant of the warp application. createPaths builds a BaldTemplate holding
 * the share texts, the app name and a short link. Later code casts WarpApplication.paths to
 * BaldTemplate to reach its paint-info path. The default session is a BeardPicker backed by a
 * HairFileRemover that reads that path. Startup also sets up the more-apps bar and the image
 * downloader.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.app.Activity;

import app.ads.ScmFeatProvider;

import app.core.ImageDownloader;

import app.bald.BaldTemplate;
import app.bald.ButtonTextStyle;
import app.common.warp.bald.DrawableIds;
import app.bald.GalleryNavigator;
import app.common.warp.bald.StringIds;
import app.avatar.hair.BeardPicker;
import app.avatar.hair.HairFileRemover;
import app.gallery.ActivityHost;
import app.gallery.WarpApplication;
import app.face.warp.ThreadedLoader;
import app.face.warp.WarpConfig;
import app.image.request.PixelImageRequest;

import java.io.File;

public class BaldApplication extends WarpApplication {
    @Override
    public WarpConfig createPaths() {
        BaldTemplate baldTemplate = new BaldTemplate("bald", getResources().getString(StringIds.share_text_warp), getResources().getString(StringIds.share_text_warp_twitter), getResources().getString(StringIds.bald_app_name), "http://short.example/bald");
        return baldTemplate;
    }

    @Override
    public ActivityHost createHost(Activity activity) {
        return new GalleryNavigator(activity);
    }

    @Override
    public PixelImageRequest createDefaultSession() {
        // The casts work only because createPaths returns a BaldTemplate; this method reaches the
        // template through getPaths, and the next line through the paths field directly.
        String paintInfoPath = ((BaldTemplate) WarpApplication.getPaths()).getPaintInfoPath();
        return new BeardPicker(this, new HairFileRemover(this, new ThreadedLoader(), paintInfoPath), (BaldTemplate) WarpApplication.paths);
    }

    @Override
    public boolean getDataSource() {
        return true;
    }

    @Override
    public void initDirectories() {
        super.initDirectories();
        // Runs after the base directories exist; mkdirs also creates any missing parent folders
        // for the paint-info path.
        new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath()).mkdirs();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The more-apps bar is configured before the factory is registered, and the image
        // downloader is initialised with the application context last.
        ScmFeatProvider.configure(DrawableIds.bottombar, -1, new ButtonTextStyle(getString(StringIds.more_apps)));
        ScmFeatProvider.registerFactory();
        ImageDownloader.getInstance().init(this);
    }
}
