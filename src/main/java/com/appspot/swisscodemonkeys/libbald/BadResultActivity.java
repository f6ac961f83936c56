/*
 * Shows a report screen for a poor warp: the original photo with seven marker points drawn on it,
 * beside the warped result. The data arrives through the static pending slot, which onCreate takes
 * once and clears; with nothing pending the activity closes at once. The buttons reopen the marker
 * editor, send both images after a storage permission request, or close the screen. shareImages
 * writes both images as files in the bad-results directory and returns their Uris.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.BaseActivity;
import app.core.StoragePermissionHelper;

import app.bald.FinishClickListener;
import app.bald.FirstActionClickListener;
import app.bald.GalleryNavigator;
import app.bald.LayoutIds;
import app.bald.SecondActionClickListener;
import app.bald.SendImagesController;
import app.bald.ViewIds;
import app.photo.BitmapHelper;
import app.photo.BitmapPool;
import app.gallery.WarpApplication;
import app.face.warp.DeformOptions;
import app.face.warp.WarpConfig;
import app.util.ViewUtils;

import java.util.Arrays;
import java.util.List;

public class BadResultActivity extends BaseActivity {
    public static final String TAG = "BadResultActivity";
    /**
     * A caller must fill this before starting the activity; onCreate copies it into data and
     * resets it to null, so each value is used by exactly one activity instance.
     */
    public static ResultData pending;
    public WarpConfig controller;
    public ImageView originalView;
    public ImageView resultView;
    public Paint paint;
    public View editMarkersButton;
    public View sendButton;
    public View okButton;
    public StoragePermissionHelper permissions;
    public ResultData data;

    /**
     * Holds the source photo, the marker positions placed on it and the warped output, all read
     * through the getters below.
     */
    public static class ResultData {
        public Bitmap original;
        public DeformOptions markers;
        public Bitmap result;
    }

    /**
     * Starts the marker editor from the navigator's activity and finishes that activity, so Back
     * does not return to this report.
     */
    public void openMarkerEditor() {
        GalleryNavigator navigator = new GalleryNavigator(this);
        Intent intent = new Intent(navigator.activity, BaldMarkerActivity.class);
        navigator.activity.startActivity(intent);
        navigator.activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.permissions = new StoragePermissionHelper(this);
        this.data = pending;
        // Cleared at once so that a later launch without fresh data finishes instead of showing
        // old bitmaps.
        pending = null;
        if (this.data == null) {
            finish();
            return;
        }
        setContentView(LayoutIds.bad_result_activity);
        this.controller = WarpApplication.paths;
        this.paint = new Paint();
        // -1 is opaque white as an ARGB int; with anti-aliasing and a 5 px stroke, each drawPoint
        // in renderMarkers becomes a round white dot about 5 px wide.
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(5.0f);
        // Must run after paint and data are set, because setupImages calls renderMarkers, which
        // draws with paint and reads the original bitmap and the markers from data.
        setupImages();
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result on to the helper that made the request in requestExport.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Draws on a copy from BitmapPool rather than on the original, taking index 0 of each marker
     * array as x and index 1 as y; the caller gets the returned bitmap and shareImages hands it
     * back to the pool.
     */
    public Bitmap renderMarkers() {
        DeformOptions markers = getMarkers();
        Bitmap image = BitmapPool.getInstance().copyBitmap(getOriginal());
        Canvas canvas = BitmapPool.getInstance().getCanvas(image);
        for (float[] point : Arrays.asList(markers.firstMarker, markers.secondMarker, markers.thirdMarker,
                markers.fourthMarker, markers.fifthMarker, markers.sixthMarker, markers.seventhMarker)) {
            canvas.drawPoint(point[0], point[1], this.paint);
        }
        return image;
    }

    public List<Uri> shareImages() {
        Bitmap marked = renderMarkers();
        Uri markedUri = BitmapHelper.saveBitmap(this, marked, 95, this.controller.badResultsDir, "original");
        // Only the marked copy goes back to the pool; the result bitmap stays in data, where
        // resultView still shows it.
        BitmapPool.getInstance().freeBitmap(marked);
        // Both files use JPEG-style quality 95 and the names "original" and "result", and the list
        // keeps that order, with the marked image first.
        return Arrays.asList(markedUri, BitmapHelper.saveBitmap(this, getResult(), 95, this.controller.badResultsDir, "result"));
    }

    public static WarpConfig getController(BadResultActivity activity) {
        return activity.controller;
    }

    public void requestExport() {
        this.permissions.requestStoragePermission(new SendImagesController(this));
    }

    public DeformOptions getMarkers() {
        return this.data.markers;
    }

    public Bitmap getOriginal() {
        return this.data.original;
    }

    public Bitmap getResult() {
        return this.data.result;
    }

    public void setupViews() {
        setupEditButton();
        setupSendButton();
        setupOkButton();
    }

    public void setupEditButton() {
        this.editMarkersButton = findViewById(ViewIds.edit_markers);
        this.editMarkersButton.setOnClickListener(new SecondActionClickListener(this));
    }

    public void setupImages() {
        this.originalView = (ImageView) findViewById(ViewIds.original);
        this.resultView = (ImageView) findViewById(ViewIds.result);
        // The left view shows the copy with the marker dots, not the raw original.
        this.originalView.setImageBitmap(renderMarkers());
        this.resultView.setImageBitmap(getResult());
    }

    public void setupOkButton() {
        this.okButton = findViewById(ViewIds.ok);
        this.okButton.setOnClickListener(new FinishClickListener(this));
    }

    public void setupSendButton() {
        this.sendButton = findViewById(ViewIds.send_images);
        this.sendButton.setOnClickListener(new FirstActionClickListener(this));
    }
}
