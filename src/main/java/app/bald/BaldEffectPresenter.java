/*
 * Drives the bald-and-beard editing screen. On construction it prepares the beard overlay, a
 * colour-tinted hair particle, the shared razor sound and the tutorial, then starts a RenderTask
 * that calls buildWarpBitmap off the UI thread. The warp result lives in the inherited renderer
 * and the beard overlay in beardEffect; the listener classes reach both through the public fields
 * model, view, tutorial and navigator. config and callbacks from the superclass must be a
 * BeardPicker and a BaldView. finishImage, showBadResult and buildSaveParams turn the current
 * state into save or report requests.
 */
package app.bald;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import app.avatar.hair.BeardPicker;
import app.photo.BitmapPool;
import app.gallery.EditorPresenter;
import app.gallery.ResultListener;
import app.gallery.SaveCallback;
import app.face.warp.ActivitySaveCallback;
import app.face.warp.DeformOptions;
import app.face.warp.FaceWarpEffect;
import app.face.warp.WarpCacheWriter;
import app.face.warp.WarpConfig;
import app.face.warp.WarpProcessor;
import app.image.shader.DeformFrame;
import app.deform.proto.DeformSettings;
import app.deform.proto.WarpMesh;
import app.image.request.ImageRequest;
import app.notification.ad.AdManager;
import app.ui.image.layers.ImageDrawable;
import app.ads.NoOpLogger;
import metrics.events.EventLogger;
import metrics.events.EventSettings;
import app.state.StateListener;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BaldEffectPresenter extends EditorPresenter {


	public final BeardPicker model;


	public static final String TAG = BaldEffectPresenter.class.getSimpleName();
	public final TutorialController tutorial;


	public final FaceWarpEffect beardEffect;
	public final BaldView view;
	public final GalleryNavigator navigator;

	/**
	 * The constructor ends by showing a progress message that only RenderTask.onPostExecute hides,
	 * via refresh. The casts of config and callbacks throw ClassCastException if the superclass
	 * supplies other types.
	 */
	public BaldEffectPresenter(Activity activity, ResultListener listener, GalleryNavigator navigator) throws ImageRequest.MissingBitmapException {
		super(activity, listener);
		this.model = (BeardPicker) config;
		model.initialize();
		this.beardEffect = new FaceWarpEffect("beardEffect", activity, 10);
		this.view = (BaldView) callbacks;
		this.tutorial = new TutorialController(this.view, PreferenceManager.getDefaultSharedPreferences(activity));
		this.navigator = navigator;

		// The particle is tinted with the average colour sampled near target.pointA. Any failure,
		// such as missing markers, leaves particleBitmap null rather than aborting the screen.
		Bitmap tintedParticle = null;
		try {
			float[] markers = model.target.pointA;
			int averageColor = averageColor(Math.round(markers[0]), Math.round(markers[1]));
			tintedParticle = BitmapPool.getInstance().copyBitmap(BitmapFactory.decodeResource(activity.getResources(), DrawableIds.hair_particle2));
			Canvas c = BitmapPool.getInstance().getCanvas(tintedParticle);
			// SRC_ATOP paints the colour only where the particle is already opaque, so its shape
			// and alpha are kept.
			c.drawColor(averageColor, PorterDuff.Mode.SRC_ATOP);
		} catch (Exception e) {
			tintedParticle = null;
		}
		particleBitmap = tintedParticle;


		// Layers are cleared and the cached beard is re-added, so a re-created presenter shows the
		// beard chosen before, without duplicates.
		beardEffect.initBitmap(config.bitmap, config.target, null);
		beardEffect.layers.clear();
		if (model.cachedLayer != null) {
			beardEffect.layers.add(model.cachedLayer);
			beardEffect.applyLayer(model.cachedLayer);
		}
		beardEffect.renderOverlays();
		// The SoundPool is held in the SoundPlayer singleton and built only once; later presenters
		// reuse the same pool and loaded sound id.
		SoundPool soundPool = SoundPlayer.INSTANCE.soundPool;
		if (soundPool == null) {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			SoundPlayer.INSTANCE.soundPool = soundPool;
			SoundPlayer.INSTANCE.soundId = soundPool.load(activity.getApplicationContext(), RawIds.razer1, 1);
		}

		AdManager.showOrWait(activity, AdManager.AdType.IN_APP);
		boolean isTutorial = activity.getIntent().getBooleanExtra("extra_show_tutorial", false);
		if (isTutorial) {
			// The full tutorial runs only while it has been seen at most three times. For example,
			// a count of 4 sets tutorialActive false, but the state still goes to INIT.
			this.tutorial.tutorialActive = tutorial.getTutorialSeenCount() <= 3;
			this.tutorial.setState(TutorialController.TutorialState.INIT);
		} else {
			this.tutorial.finishTutorial();
		}
		showProgress(activity.getString(StringIds.preparing));
		new RenderTask(this).execute();
	}

	@Override
	public WarpCacheWriter createEntryLoader(Activity activity) {
		return new SaveBitmapTask(activity.getApplicationContext(), paths);
	}

	@Override
	public FaceWarpEffect createRenderer() {
		return new PerspectiveWarp("warp", activity, 80);
	}


	/**
	 * Runs on the RenderTask background thread. It deforms the image through renderer and stores
	 * the mesh, displacement map and layers in config so later saves can reuse them. An
	 * IOException from reading the settings reaches RenderTask as its error.
	 */
	public Bitmap buildWarpBitmap() throws IOException {
		AssetManager assets = activity.getAssets();
		DeformSettings faceOverlays;
		// The store already holds the settings of this template
		if ("bald2.warp".equals(store.source.getName())) {
			faceOverlays = WarpProcessor.defaultSettings;
		} else {
			InputStream stream = null;
			try {
				// Reads from the app assets when an AssetManager is available, otherwise from the
				// file in the store's source directory.
				if (assets != null) {
					stream = assets.open("bald2.warp");
				} else {
					File dir = new File(store.source.getDirectory());
					File file = new File(dir, "bald2.warp");
					stream = new FileInputStream(file);
				}
				faceOverlays = DeformSettings.parseFrom(stream);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
						// a failed close is ignored
					}
				}
			}
		}


		WarpMesh.Builder mesh = WarpMesh.newBuilder();
		mesh.addAllPoints(faceOverlays.points);

		List<DeformFrame> items = WarpProcessor.createItems(faceOverlays.frames, activity);

		WarpProcessor.deformBitmap(mesh, items, renderer);

		config.setBuilder(mesh);
		config.pixels = renderer.obtainDisplacementMap();
		config.setEntries(renderer.layers);

		renderer.release();
		return renderer.outputBitmap;
	}

	/**
	 * The label is sent as the analytics value by ReviewYesListener and ReviewNoListener, and
	 * depends only on model.selected.
	 */
	public final String warningLabel() {
		return model.selected ? "hadWarning" : "noWarning";
	}


	/**
	 * Lets the view fill a fresh SaveInput, then hands markers, source bitmap and the view's
	 * bitmap to BadResultActivity through its static pending field. That field must be set before
	 * openBadResult runs.
	 */
	public void showBadResult() {
		SaveBitmapTask.SaveInput request = new SaveBitmapTask.SaveInput();
		view.setResult(request);
		BadResultActivity.ResultData result = new BadResultActivity.ResultData();
		result.markers = model.target;
		result.original = model.bitmap;
		result.result = request.original;
		BadResultActivity.pending = result;
		navigator.openBadResult();
	}

	/**
	 * Saving waits on the storage permission request, but the event is logged at once, whether or
	 * not permission is later granted.
	 */
	public void finishImage() {
		final ActivitySaveCallback callback = new ActivitySaveCallback(activity, this);
		taskRunner.requestStoragePermission(new SaveCallback(this, callback));
		(EventSettings.instance.isEnabled() ? EventLogger.get() : new NoOpLogger()).logEvent("image_done", 1);
	}

	/**
	 * Null when tinting in the constructor failed; RenderTask passes it to the view as the hair
	 * particle.
	 */
	public Bitmap particleBitmap;

	/**
	 * Hands the warp matrix to the view before making hair visible again.
	 */
	public final void resetOverlay() {
		view.setWarpMatrix(renderer.matrix);
		this.setPainting(true);
	}

	/**
	 * hairShown mirrors hair visibility; HairButtonListener reads it to toggle.
	 */
	public void setPainting(boolean showHair) {
		model.hairShown = showHair;
		view.setHairVisible(showHair);
	}


	@Override
	public WarpCacheWriter.WarpRequest buildSaveParams() {
		SaveBitmapTask.SaveInput input = new SaveBitmapTask.SaveInput();
		Bitmap bitmap = session.bitmap;
		DeformOptions options = session.target;
		WarpConfig warpConfig = paths;
		String prefix = warpConfig.rootDir;
		String originalSuffix = warpConfig.defaultSubDir;
		String warpedSuffix = warpConfig.originalName;
		Bitmap resultBitmap = renderer.outputBitmap;
		int[] displacement = renderer.obtainDisplacementMap();
		List<DeformFrame> detections = config.entries;
		input.warped = bitmap;
		input.original = resultBitmap;
		input.displacement = displacement;
		input.warpOptions = options;
		input.detections = detections;
		input.prefix = prefix;
		input.originalSuffix = originalSuffix;
		input.warpedSuffix = warpedSuffix;
		view.setResult(input);
		input.frame = model.cachedLayer;
		input.displacement = null;
		return input;
	}

	/**
	 * Static accessor used by RenderTask for its error toast.
	 */
	public static Activity activityOf(BaldEffectPresenter presenter) {
		return presenter.activity;
	}

	// Average colour of the pixels around (xp, yp)
	public final int averageColor(int xp, int yp) {
		// The window spans up to focusSize pixels on each side, clamped to the bitmap. For
		// example, (10,10) covers 7×7 = 49 pixels, while (0,0) covers 0..3 on both axes, which is
		// 16 pixels.
		int focusSize = 3;
		int width = model.bitmap.getWidth();
		int height = model.bitmap.getHeight();
		int total = 0, red = 0, blue = 0, green = 0;
		int xi = Math.max(0, xp - focusSize), yi = Math.max(0, yp - focusSize),
				xe = Math.min(xp + focusSize, width - 1), ye = Math.min(yp + focusSize, height - 1);

		for (int i = xi; i <= xe; i++) {
			for (int j = yi; j <= ye; j++) {
				int pixel = this.model.bitmap.getPixel(i, j);
				red += Color.red(pixel);
				blue += Color.blue(pixel);
				green += Color.green(pixel);
				total++;
			}
		}
		int finalColor;
		// A point far enough outside the bitmap leaves the window empty, so black is returned
		// instead of dividing by zero.
		if (total == 0) {
			finalColor = Color.BLACK;
		} else {
			// Each channel is an integer mean, truncated toward zero.
			finalColor = Color.rgb(red / total, green / total, blue / total);
		}
		return finalColor;
	}


	/**
	 * These are the callbacks that the presenter and the listeners push to the screen; the
	 * superclass's callbacks object must implement them.
	 */
	public interface BaldView extends ResultListener, StateListener {
		void setMatrix(Matrix matrix1);
		void setDisplaceMatrix(Matrix displaceMatrix);
		void setResult(SaveBitmapTask.SaveInput input);
		void onTutorialStateChanged(TutorialController.TutorialState state);
		void setOverlays(ImageDrawable bald, Bitmap bitmap1, Bitmap hairBitmap, float ratio);
		void setBitmap(Bitmap bitmap);
		void setWarpMatrix(Matrix m);
		void setHairVisible(boolean visible);
	}
	

	/**
	 * Static entry used by RenderTask to hide the progress shown by the constructor.
	 */
	public static void refresh(BaldEffectPresenter baldEffect) {
		baldEffect.hideProgress();
	}
}
