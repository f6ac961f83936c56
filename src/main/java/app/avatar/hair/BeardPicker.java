/*
 * Extends PixelImageRequest with state for choosing a beard: fifteen beard layer keys fixed at
 * class load, the current bitmap and index, a cached deform layer, the target's diagonal and two
 * selection flags. setTarget swaps the target, drops the pixels and recomputes the diagonal, while
 * initialize and clearLayer together decide whether the index restarts.
 */
package app.avatar.hair;

import android.content.Context;
import android.graphics.Bitmap;

import app.bald.BaldTemplate;
import app.gallery.Callbacks;
import app.gallery.WarpApplication;
import app.image.request.PixelImageRequest;
import app.image.shader.DeformFrame;
import app.face.warp.DeformOptions;
import app.face.warp.LayerKey;

import java.util.Arrays;
import java.util.List;

public class BeardPicker extends PixelImageRequest {
	/**
	 * Filled once, when the class initializes, by fifteen findProject lookups in order, so
	 * position i holds the key for BEARD(i+1). Arrays.asList gives a fixed-size list: add or
	 * remove throws UnsupportedOperationException, while set still works.
	 */
	public static final List<LayerKey> BEARD_NAMES = Arrays.asList(
		WarpApplication.findProject(("BEARD1")),
		WarpApplication.findProject(("BEARD2")),
		WarpApplication.findProject(("BEARD3")),
		WarpApplication.findProject(("BEARD4")),
		WarpApplication.findProject(("BEARD5")),
		WarpApplication.findProject(("BEARD6")),
		WarpApplication.findProject(("BEARD7")),
		WarpApplication.findProject(("BEARD8")),
		WarpApplication.findProject(("BEARD9")),
		WarpApplication.findProject(("BEARD10")),
		WarpApplication.findProject(("BEARD11")),
		WarpApplication.findProject(("BEARD12")),
		WarpApplication.findProject(("BEARD13")),
		WarpApplication.findProject(("BEARD14")),
		WarpApplication.findProject(("BEARD15")));
	public Bitmap beardBitmap;
	public int beardIndex;
	public DeformFrame cachedLayer;
	public float aspectRatio;

	public BeardPicker(Context activity, Callbacks.ItemCallback callback, BaldTemplate yodaTemplate) {
		super(activity, callback, yodaTemplate);
	}

	@Override
	public void setTarget(DeformOptions target) {
		this.target = target;
		pixels = null;
		// Stays 0 when target is null; otherwise it holds the length of the target's diagonal.
		aspectRatio = 0;
		if(target != null) {
			aspectRatio = (float) Math.hypot(target.width, target.height);
		}
	}

	/** Called when the effect screen opens: without a beard layer, the next beard is the first. */
	public void initialize() {
		if (cachedLayer == null) {
			beardIndex = -1;
		}
	}

	public void clearLayer() {
		// Dropping the layer is what lets the next initialize call reset beardIndex to -1; while a
		// layer stays cached, initialize leaves the index as it is.
		cachedLayer = null;
	}

	public boolean selected;
	public boolean hairShown;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
