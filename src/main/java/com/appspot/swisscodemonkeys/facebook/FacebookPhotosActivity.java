/*
 * Shows one album's photos, named by the Intent extras id and title, in a three-column grid that
 * PhotosLoader fills page by page. A static DeferredResult shared by every instance tracks a
 * running photo download. Each resumed activity installs a PhotoDownloadCallback as its listener
 * and drops it on pause, and the semi-transparent loading overlay is visible only while that
 * result's task is set. The shared state is cleared on a fresh start and when the activity
 * finishes, but kept when the activity is merely recreated.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import app.core.BackgroundTask;
import app.core.DeferredResult;

import facebook.FacebookBaseActivity;
import facebook.PhotoClickListener;
import facebook.PhotoDownloadCallback;
import facebook.PhotosLoader;

import ui.paging.ItemList;

import fbphotos.R;

import java.io.File;

public class FacebookPhotosActivity extends FacebookBaseActivity {
    public static final String TAG = FacebookPhotosActivity.class.getSimpleName();

    public File cacheDir;

    public static class Photo
    {
        public String fullUrl, thumbUrl;
    }

    public View loadingView;

    /**
     * Static so that a download outlives one activity instance being destroyed and recreated, for
     * example on rotation.
     */
    public static final DeferredResult<Boolean> sharedState = new DeferredResult<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        cacheDir = new File(getExternalCacheDir(), "facebook_photo");

        // Fresh start, reset state
        if (savedInstanceState == null) {
            sharedState.task = null;
            sharedState.pending = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // isFinishing is false when the activity is only being recreated, so the pending download
        // is kept in that case.
        if (isFinishing()) {
            sharedState.task = null;
            sharedState.pending = null;
        }
        super.onDestroy();
    }

    @Override
    public void requestLogin() {
        setContentView(R.layout.scm_photos);
        GridView gridView = (GridView) requireViewById(R.id.gridView);
        View emptyView = this.findViewById(R.id.emptyView);
        this.loadingView = findViewById(R.id.loadingView);
        View loadingView = this.loadingView;

        // semi-transparent version of the window background
        TypedArray attributes = this.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int overlay = 0x66000000;
        try {
            // Since & binds tighter than |, the background's RGB is kept and its alpha is replaced
            // by 0x66; a white background 0xFFFFFFFF gives 0x66FFFFFF. If the attribute is not a
            // color, getColor throws and the default 0x66000000 stays.
            overlay = 0x66000000 | attributes.getColor(0, 0) & 0xffffff;
        } catch (Exception e) {
            // keep the default overlay color
        }
        // Recycled only after the color has been read, since the TypedArray can't be used
        // afterwards.
        attributes.recycle();
        loadingView.setBackgroundColor(overlay);

        String albumId = getIntent().getStringExtra("id");
        final PhotosLoader loader = new PhotosLoader(this, albumId);
        gridView.setEmptyView(emptyView);
        gridView.setNumColumns(3);
        gridView.setAdapter(loader);
        gridView.setOnScrollListener(loader.scrollListener);
        gridView.setOnItemClickListener(new PhotoClickListener(this, loader));

        // cancel a running load and start over from the first page
        BackgroundTask<?, ?, ?> loadTask = loader.loadTask;
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancelled.set(true);
            loadTask.future.cancel(true);
            loader.loadTask = null;
        }
        // Resetting page, nextPage and items before loadNextPage makes loading start again from
        // the first page with an empty grid.
        loader.page = 0;
        ItemList photos = loader.photos;
        photos.nextPage = null;
        photos.items.clear();
        loader.notifyDataSetChanged();
        loader.loadNextPage();
        updateLoadingView();
    }

    public final void updateLoadingView()
    {
        // loadingView stays null until requestLogin has run, so earlier calls do nothing.
        if (loadingView != null)
            loadingView.setVisibility(sharedState.task != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause()
    {
        // Drops the callback bound to this instance while it is paused.
        sharedState.setListener(null);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The overlay is refreshed after the new listener is set, because the task may have
        // changed while the activity was paused.
        sharedState.setListener(new PhotoDownloadCallback(this));
        updateLoadingView();
    }

    public static void refreshLoadingView(FacebookPhotosActivity activity) {
        activity.updateLoadingView();
    }

    public static File getCacheDir(FacebookPhotosActivity activity) {
        return activity.cacheDir;
    }



}
