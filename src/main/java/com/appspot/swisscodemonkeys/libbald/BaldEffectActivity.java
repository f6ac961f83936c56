/*
 * Runs the head-shaving editor. initPresenter inflates the layout, wires every button, and records
 * the tool buttons and the tutorial buttons in two lists so each group can be shown or hidden
 * together. It then creates a BaldEffectPresenter, which drives the screen through the BaldView
 * callbacks. setOverlays must come first, since it stores the layered sprites that setBitmap and
 * setResult later read. The mute choice is kept in default shared preferences under "pref_muted",
 * and onPause pauses the stream the shared SoundPlayer is playing.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.ads.AppInitializer;

import app.core.DisplayUtil;

import ads.banner.Analytics;

import app.bald.BaldEffectPresenter;
import app.bald.DoneListener;
import app.common.warp.bald.DrawableIds;
import app.bald.GalleryNavigator;
import app.bald.HairButtonListener;
import app.bald.LayoutIds;
import app.bald.NextHairListener;
import app.bald.ResultListener;
import app.bald.ReviewNoListener;
import app.bald.ReviewYesListener;
import app.bald.SaveBitmapTask;
import app.bald.ShaveListener;
import app.bald.ShareListener;
import app.bald.SoundPlayer;
import app.common.warp.bald.StringIds;
import app.bald.ToggleListener;
import app.bald.TutorialController;
import app.bald.ViewIds;
import app.photo.BitmapPool;
import app.gallery.ActivityHost;
import app.gallery.BaseGalleryActivity;
import app.gallery.EditorPresenter;
import app.gallery.WarpApplication;
import app.face.warp.ShareUtils;
import app.image.request.ImageRequest;
import app.zoom.view.PaintImageView;

import app.ui.image.layers.ImageDrawable;
import app.ui.image.layers.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class BaldEffectActivity extends BaseGalleryActivity implements BaldEffectPresenter.BaldView {
    public static final String TAG = "BaldEffectActivity";
    public ShaveHeadView headView;
    public View beardButton;
    public TextView hairButton;
    public View muteButton;
    public View badResultButton;
    public View editMarkersButton;
    public TextView tutorialMessage;
    public View saveAndShareButton;
    /**
     * Filled by findToolView; these buttons are visible only while the tutorial state is OFF.
     */
    public final List<View> toolViews = new ArrayList<>();
    /**
     * Filled by findTutorialView with the yes and no buttons, which are shown only in the review
     * step of the tutorial.
     */
    public final List<View> tutorialViews = new ArrayList<>();
    public View tutorialYesButton;
    public View tutorialNoButton;
    public View tutorialLayer;
    public View tutorialFinger;
    public ImageDrawable sprites;
    public BaldEffectPresenter presenter;
    public SharedPreferences preferences;

    @Override
    public void initPresenter(Bundle savedInstanceState) throws ImageRequest.MissingBitmapException {
        setContentView(LayoutIds.bald_effect_activity);
        this.headView = (ShaveHeadView) findViewById(ViewIds.image);
        this.tutorialLayer = findViewById(ViewIds.tutorial_layer);
        this.tutorialMessage = (TextView) findViewById(ViewIds.tutorial_message);
        this.tutorialFinger = findViewById(ViewIds.tutorial_finger);
        // Has to be set before setupHeadView, which reads the saved mute flag from it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.beardButton = findToolView(ViewIds.beard);
        this.beardButton.setOnClickListener(new NextHairListener(this));
        ShareUtils.cacheBackground(this.beardButton);
        this.hairButton = (TextView) findToolView(ViewIds.hair_full);
        this.hairButton.setOnClickListener(new HairButtonListener(this));
        ShareUtils.cacheBackground(this.hairButton);
        this.muteButton = findToolView(ViewIds.toggle_mute);
        this.muteButton.setOnClickListener(new ToggleListener(this));
        this.badResultButton = findToolView(ViewIds.bad_result);
        this.badResultButton.setOnClickListener(new ResultListener(this));
        ShareUtils.cacheBackground(this.badResultButton);
        this.editMarkersButton = findToolView(ViewIds.edit_markers);
        this.editMarkersButton.setOnClickListener(new ShareListener(this));
        ShareUtils.cacheBackground(this.editMarkersButton);
        this.saveAndShareButton = findToolView(ViewIds.save_and_share);
        this.saveAndShareButton.setOnClickListener(new DoneListener(this));
        ShareUtils.cacheBackground(this.saveAndShareButton);
        this.tutorialNoButton = findTutorialView(ViewIds.tutorial_no);
        this.tutorialNoButton.setOnClickListener(new ReviewNoListener(this));
        this.tutorialYesButton = findTutorialView(ViewIds.tutorial_yes);
        this.tutorialYesButton.setOnClickListener(new ReviewYesListener(this));
        AppInitializer.initialize(this);
        Analytics.trackActivityScreen(this, savedInstanceState);
        // The same presenter object ends up in both editorPresenter and presenter, because
        // createPresenter assigns the presenter field as a side effect.
        this.editorPresenter = createPresenter();
        // setupHeadView sets the mute flag on the head view, so it must run before
        // updateMuteButton reads isMuted to choose the icon.
        setupHeadView();
        updateMuteButton();
        // 3 is AudioManager.STREAM_MUSIC, so the volume keys change the level of the shaving
        // sounds while this screen is in front.
        setVolumeControlStream(3);
    }

    public static ShaveHeadView getHeadView(BaldEffectActivity activity) {
        return activity.headView;
    }

    @Override
    public EditorPresenter createPresenter() throws ImageRequest.MissingBitmapException {
        this.presenter = new BaldEffectPresenter(this, this, (GalleryNavigator) getEditorComponent());
        return this.presenter;
    }

    @Override
    public void setResult(SaveBitmapTask.SaveInput input) {
        // original gets all layers flattened into one image; bitmap gets only the "bald" layer,
        // passed through BitmapPool.copyBitmap.
        input.original = this.sprites.flatten();
        input.bitmap = BitmapPool.getInstance().copyBitmap(((ImageSource) this.sprites.getLayer("bald")).getBitmap());
    }

    @Override
    public void setOverlays(ImageDrawable sprites, Bitmap paintBitmap, Bitmap hairBitmap, float headSize) {
        this.sprites = sprites;
        // A null hair or paint bitmap leaves the head view's current particle sprite or paint
        // bitmap as it was; the head size and the image are always replaced.
        if (hairBitmap != null) {
            this.headView.setHairParticleSprite(hairBitmap);
        }
        this.headView.setHeadSize(headSize);
        this.headView.setImage(sprites, "bald");
        if (paintBitmap != null) {
            this.headView.copyIntoPaintBitmap(paintBitmap);
        }
        this.headView.invalidate();
    }

    /**
     * Adds each view to toolViews only once, so looking up the same id again returns the view
     * without adding a duplicate.
     */
    public final View findToolView(int viewId) {
        List<View> views = this.toolViews;
        View result = findViewById(viewId);
        if (!views.contains(result)) {
            views.add(result);
        }
        return result;
    }

    public final View findTutorialView(int viewId) {
        List<View> views = this.tutorialViews;
        View result = findViewById(viewId);
        if (!views.contains(result)) {
            views.add(result);
        }
        return result;
    }

    /**
     * INVISIBLE rather than GONE, so hidden buttons keep their place and the layout does not shift
     * when they come back.
     */
    public final void setViewsVisible(List<View> views, boolean visible) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer player = SoundPlayer.INSTANCE;
        int streamId = player.streamId;
        // A stream id of 0 is treated as nothing playing, and the pool is also checked for null
        // before pause is called.
        if (streamId != 0) {
            SoundPool soundPool = player.soundPool;
            if (soundPool != null) {
                soundPool.pause(streamId);
            }
        }
    }

    /**
     * Unlike the other two matrix callbacks, this one does not invalidate, so the change appears
     * at the head view's next redraw.
     */
    @Override
    public void setDisplaceMatrix(Matrix m) {
        this.headView.drawBelowHeadBackground(m);
    }

    @Override
    public void setWarpMatrix(Matrix m) {
        this.headView.drawForeground(m);
        this.headView.invalidate();
    }

    @Override
    public void setMatrix(Matrix m) {
        this.headView.drawAboveHeadBackground(m);
        this.headView.invalidate();
    }

    @Override
    public void setBitmap(Bitmap result) {
        // Replaces only the bitmap of the "hair" layer; sprites must already hold the layers from
        // setOverlays.
        this.sprites.getLayer("hair").setBitmap(result);
        this.headView.invalidate();
    }

    @Override
    public void setHairVisible(boolean visible) {
        // Sets the label to button_hair when the hair is visible and to button_bald when it is
        // not.
        this.hairButton.setText(visible ? StringIds.button_hair : StringIds.button_bald);
    }

    @Override
    public void onTutorialStateChanged(TutorialController.TutorialState tutorialState) {
        // All tool buttons are shown only when the state is OFF, and both tutorial buttons are
        // hidden first, so each case below needs to reveal only what it uses.
        setViewsVisible(this.toolViews, tutorialState == TutorialController.TutorialState.OFF);
        setViewsVisible(this.tutorialViews, false);
        this.tutorialLayer.setVisibility(tutorialState != TutorialController.TutorialState.OFF ? View.VISIBLE : View.GONE);
        this.tutorialMessage.setVisibility(tutorialState != TutorialController.TutorialState.OFF ? View.VISIBLE : View.GONE);
        this.tutorialFinger.setVisibility(View.INVISIBLE);
        // The tutorial layer is clickable in every state except OFF, START_SHAVING and
        // MINI_TUTORIAL.
        if (tutorialState != TutorialController.TutorialState.OFF && tutorialState != TutorialController.TutorialState.START_SHAVING && tutorialState != TutorialController.TutorialState.MINI_TUTORIAL) {
            this.tutorialLayer.setClickable(true);
        } else {
            this.tutorialLayer.setClickable(false);
        }
        // The cases match TutorialState by ordinal, so they depend on the order in which the enum
        // constants are declared; ordinal 0 and any ordinal above 6 get only the shared setup
        // above.
        switch (tutorialState.ordinal()) {
            case 1:
                this.tutorialMessage.setVisibility(View.INVISIBLE);
                return;
            case 2:
                this.tutorialMessage.setText(StringIds.tutorial_msg_review);
                setViewsVisible(this.tutorialViews, true);
                return;
            case 3:
                this.tutorialMessage.setText(StringIds.tutorial_msg_adjust_markers);
                this.editMarkersButton.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.tutorialMessage.setText(StringIds.tutorial_msg_add_hair);
                this.hairButton.setVisibility(View.VISIBLE);
                return;
            case 5:
                this.tutorialMessage.setText(StringIds.tutorial_msg_start_shaving);
                animateFinger();
                return;
            // Same message and finger animation as case 5, but it also shows the edit-markers and
            // hair buttons that the first lines of this method hid as tool views.
            case 6:
                this.tutorialMessage.setText(StringIds.tutorial_msg_start_shaving);
                animateFinger();
                this.editMarkersButton.setVisibility(View.VISIBLE);
                this.hairButton.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    public final void animateFinger() {
        this.tutorialFinger.setVisibility(View.VISIBLE);
        // Clearing first restarts the animation from the beginning when the state is entered
        // again, rather than adding a second one.
        this.tutorialFinger.clearAnimation();
        // With density 2, n is 150 and the finger width is 120, so fromX is 30 and toX is 270 px.
        // CycleInterpolator(1) outputs a sine from −1 to 1 over the 5000 ms, so the offset is 30 +
        // 240·v and swings between −210 and 270 px. Repeat count −1 is Animation.INFINITE, so the
        // swing repeats until the animation is cleared.
        float n = 150.0f * DisplayUtil.density / 2.0f;
        float fingerWidthInPixels = 60.0f * DisplayUtil.density;
        TranslateAnimation anim = new TranslateAnimation(-fingerWidthInPixels + n, fingerWidthInPixels + n, 0.0f, 0.0f);
        anim.setDuration(5000);
        anim.setInterpolator(new CycleInterpolator(1.0f));
        anim.setRepeatCount(-1);
        this.tutorialFinger.setAnimation(anim);
        anim.start();
    }

    public ActivityHost getEditorComponent() {
        // Each call asks the application for a new host, which is a GalleryNavigator in the bald
        // app.
        return ((WarpApplication) getApplication()).createHost(this);
    }

    public void setupHeadView() {
        this.headView.setMode(PaintImageView.TouchMode.PAINT_FOREGROUND);
        this.headView.addListener(new ShaveListener(this));
        // Defaults to unmuted when no choice has been saved yet.
        this.headView.setMuted(this.preferences.getBoolean("pref_muted", false));
    }

    public void updateMuteButton() {
        this.muteButton.setBackgroundResource(this.headView.isMuted() ? DrawableIds.sound_off : DrawableIds.sound_on);
        ShareUtils.cacheBackground(this.muteButton);
    }

    /**
     * Updates the head view and saves the choice; the button icon changes only once
     * updateMuteButton is called.
     */
    public static void setMuted(BaldEffectActivity activity, boolean muted) {
        activity.headView.setMuted(muted);
        activity.preferences.edit().putBoolean("pref_muted", muted).apply();
    }
}
