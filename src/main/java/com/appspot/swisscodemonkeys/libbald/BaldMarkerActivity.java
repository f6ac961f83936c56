/*
 * Checks the face markers a user placed on a photo before the bald effect runs, and either opens
 * the effect or shows a problem dialog. The nested presenter records through onChanged whether any
 * marker moved, and onReset asks for confirmation while none has. validateMarkers then runs
 * geometric and pixel-sampling tests in a fixed order and shows a dialog only for the first test
 * that fails. onParamsDetected separately warns when face detection reports a tilted head. The
 * activity lazily builds that one presenter and forwards dialog choices to it through
 * onDialogChoice.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.common.AppLogger;

import ads.banner.Analytics;

import lib.face.app.bald.DrawableIds;
import app.bald.EllipseSampler;
import app.bald.GalleryNavigator;
import app.bald.ImageProblemConfig;
import app.bald.ImageProblemDialog;
import app.bald.LayoutIds;
import app.bald.MarkerDialogListener;
import app.bald.ProblemAction;
import app.bald.ProblemConfig;
import app.bald.SimpleProblemDialog;
import lib.face.app.bald.StringIds;
import app.avatar.hair.BeardPicker;
import app.gallery.ActivityHost;
import app.gallery.CropPresenter;
import app.gallery.MarkerActivity;
import app.gallery.MarkerUpdater;
import app.gallery.WarpApplication;
import app.face.warp.DeformOptions;
import app.face.warp.ShareUtils;
import ui.marker.MarkerPresenter.MarkerCallback;
import ui.marker.MarkerPresenter.MarkerException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaldMarkerActivity extends MarkerActivity {

	public static class MarkerValidator extends CropPresenter {

		/**
		 * Becomes true on the first onChanged call and is never reset here; while it is false,
		 * onReset shows a confirmation dialog instead of validating.
		 */
		public boolean markersAdjusted;

		public MarkerValidator(Activity activity, MarkerCallback state, ActivityHost host) {
			super(activity, state, host);
		}

		/**
		 * Static entry that only runs the instance validateMarkers on the given validator, so a
		 * null argument throws a NullPointerException.
		 */
		public static void validateMarkers(MarkerValidator validator) {
			validator.validateMarkers();
		}

		@Override
		public void onReset() {
			// the markers were never moved, so ask whether the user really wants
			// to go on with the markers in their default position
			if (!markersAdjusted) {
				// The positive button hands this presenter to MarkerDialogListener; the negative
				// button has no listener, so it just closes the dialog.
				new AlertDialog.Builder(activity)
					.setMessage(StringIds.markers_unchanged_dialog_message)
					.setPositiveButton(StringIds.proceed_anyway, new MarkerDialogListener(this))
					.setNegativeButton(StringIds.adjust_markers, null)
					.show();
				return;
			}
			
			validateMarkers();
		}
		
		/**
		 * Commits pending marker edits into state.target before reading it, then tests outline
		 * against eyes, head position or hair, and ellipse shape in that order. On success it
		 * crops and opens the effect screen.
		 */
		public final void validateMarkers() {
			((MarkerUpdater) state.loader).commitParams();
			DeformOptions options = state.target;
			float eyeDiff[] = AppLogger.difference(options.eyeLeft, options.eyeRight);
			float ellipseDiff[] = AppLogger.difference(options.ellipseLeft, options.ellipseRight);
			// Angle in degrees between the eye-to-eye and ellipse left-right vectors, from the
			// normalised dot product; acos yields 0 to 180, and a zero-length vector yields NaN.
			double angle = Math.toDegrees(Math.acos(dot(eyeDiff, ellipseDiff) 
					/ AppLogger.length(eyeDiff) 
					/ AppLogger.length(ellipseDiff)));

			boolean validationFailed = false;
			// NaN fails this comparison, so coincident markers count as a failure. Example: eyes
			// 40 apart on an ellipse 100 wide give 0.4 and pass; eyes 60 apart give 0.6 and fail.
			if (Math.abs(angle) <  5) {
				float eye2ElRatio = AppLogger.distance(options.eyeRight, options.eyeLeft)
						/ AppLogger.distance(options.ellipseLeft, options.ellipseRight);
				validationFailed = !(eye2ElRatio > 0.37f && eye2ElRatio < 0.54f);
			} else {
				validationFailed = true;
			}
			
			if (validationFailed) {
				// failed. eye width and head width are in different relations
				Analytics.sendEvent("errorDialogs", "markerValidation", "faceVsOutline", 1L);
				BaldMarkerActivity bald = (BaldMarkerActivity) activity;
				ProblemConfig config = new ProblemConfig(null);
				config.messageText = StringIds.message_bad_marker_config;
				config.positiveText = StringIds.adjust_markers;
				config.secondaryAction = ProblemAction.ADJUST_MARKERS;
				config.primaryAction = ProblemAction.PROCEED_TO_EFFECT;
				config.analyticsName = "faceVsOutlineMismatch";
				AppLogger.showDialog(bald, new SimpleProblemDialog(), config);
			} else if (isHeadTooLowOrHigh(options) || isHairOverHead()) {
				Analytics.sendEvent("errorDialogs", "markerValidation", "hairOrUpDown", 1L);
				BaldMarkerActivity bald = (BaldMarkerActivity) activity;
				ImageProblemConfig config = new ImageProblemConfig(null);
				config.primaryAction = ProblemAction.PROCEED_TO_EFFECT;
				config.secondaryAction = ProblemAction.SELECT_NEW_IMAGE;
				config.positiveText = StringIds.select_different_image;
				config.messageText = StringIds.hair_or_looking_up_or_down_message;
				config.neutralText = StringIds.adjust_markers;
				config.extraAction = ProblemAction.ADJUST_MARKERS;
				config.problemImage1 = DrawableIds.hair_in_forehead;
				config.problemText1 = StringIds.problem_hair_in_forehead;
				config.problemImage2 = DrawableIds.look_up;
				config.problemText2 = StringIds.problem_look_up_or_down;
				config.analyticsName = "hairOrUpDown";
				AppLogger.showDialog(bald, new ImageProblemDialog(), config);
			} else if (isBadEllipsePartRatio(state.target)) {
				Analytics.sendEvent("errorDialogs", "markerValidation", "ellipseRatio", 1L);
				BaldMarkerActivity bald = (BaldMarkerActivity) activity;
				ProblemConfig config = new ProblemConfig(null);
				config.primaryAction = ProblemAction.PROCEED_TO_EFFECT;
				config.positiveText = StringIds.select_different_image;
				config.secondaryAction = ProblemAction.SELECT_NEW_IMAGE;
				config.neutralText = StringIds.adjust_markers;
				config.extraAction = ProblemAction.ADJUST_MARKERS;
				config.messageText = StringIds.bad_ellipse_ratio_message;
				config.analyticsName = "badEllipseRatio";
				AppLogger.showDialog(bald, new SimpleProblemDialog(), config);
			} else {
				Analytics.sendEvent("errorDialogs", "markerValidation", "success", 1L);
				// Same path as choosing PROCEED_TO_EFFECT in onDialogChoice.
				tryCrop();
				((GalleryNavigator) listener).openEffectAndFinish();
				return;
			}
		}
		
		/**
		 * Bad unless ellipse width divided by height lies strictly between 0.5 and 0.8; for
		 * example 120 wide and 180 tall gives 0.67 and passes, 100 by 100 gives 1.0 and fails.
		 */
		private boolean isBadEllipsePartRatio(DeformOptions options) {
			float ellipse2HeadRatio = AppLogger.distance(options.ellipseLeft, options.ellipseRight)
			/ AppLogger.distance(options.ellipseTop, options.ellipseBottom);
			boolean isBadRatio = !(ellipse2HeadRatio > 0.5f && ellipse2HeadRatio < 0.8f);
			return isBadRatio;
		}
		
		/**
		 * Reports a tilt only when the detector supplied both roll and yaw. The roll limit is 13
		 * degrees when |yaw| exceeds 10, otherwise 11; roll 12 with yaw 5 is tilted, with yaw 15
		 * it is not.
		 */
		private boolean isTiltedHead(DeformOptions options) {
			// the head is bent; a turned head allows a larger angle
			boolean isTilted = options.face.hasRollAngle() 
					&& options.face.hasYawAngle() 
					&& Math.abs(options.face.rollAngle) > (Math.abs(options.face.yawAngle) > 10 ? 13 : 11);
			return isTilted;
		}
		
		/**
		 * Samples pixels along the marked ellipse and along a copy shifted perpendicular to its
		 * left-right axis by the eye center's offset from that axis. Returns true when the shifted
		 * copy scores on average under 95% of the original's skinFraction.
		 */
		private boolean isHairOverHead() {
			EllipseSampler sampler = new EllipseSampler(state);
			DeformOptions sampledOptions = sampler.bitmapMatrix.target;
			EllipseSampler.SamplerState startState = new EllipseSampler.SamplerState(
					sampledOptions.ellipseTop,
					sampledOptions.ellipseBottom,
					sampledOptions.ellipseLeft, 
					sampledOptions.ellipseRight);
			DeformOptions shiftOptions = sampler.bitmapMatrix.target;
			float[] left = shiftOptions.ellipseLeft;
			float[] right = shiftOptions.ellipseRight;
			float[] eyeCenter = shiftOptions.eyeCenter;
			AppLogger.centroid(new float[][] {left, right});
			// If left and right coincide the axis is zero, both points of the perpendicular line
			// are the same, and intersect throws.
			float[] axis = AppLogger.difference(left, right);
			// foot of the perpendicular from the eye center onto the left-right axis
			float[] eyeOnAxis = intersect(left, right, eyeCenter, new float[] {eyeCenter[0] + axis[1], eyeCenter[1] - axis[0]});
			float[] shift = AppLogger.difference(eyeOnAxis, eyeCenter);
			float[] shiftedLeft = AppLogger.add(left, shift);
			float[] shiftedRight = AppLogger.add(right, shift);
			float[] top = shiftOptions.ellipseTop;
			float[] shiftedCenter = AppLogger.centroid(new float[][] {shiftedLeft, shiftedRight});
			// Top stays fixed; only left, right and the derived bottom follow the shift.
			float[] shiftedBottom = AppLogger.add(shiftedCenter, AppLogger.difference(top, shiftedCenter));
			EllipseSampler.SamplerState shiftState = new EllipseSampler.SamplerState(
					top,
					shiftedBottom,
					shiftedLeft, 
					shiftedRight);
			
			// An invalid or degenerate ellipse skips the test and counts as no hair problem.
			if (startState.invalid || shiftState.invalid || startState.isDegenerate() || shiftState.isDegenerate()) {
				return false;
			}			 
			final int sampleRes = 300;
			int colors[] = new int[sampleRes];

			// The same 300-entry buffer serves both samplings, so the start fractions must be
			// stored before the second samplePixels call overwrites it.
			sampler.samplePixels(startState, colors, false);
			List<EllipseSampler.SkinThreshold> fractionSkin = new ArrayList<EllipseSampler.SkinThreshold>();
			// A threshold is kept only if the start ellipse scores between 0.5 and 0.9. This also
			// keeps each later divisor above 0.5.
			for (int thresh = 1; thresh <= 3; thresh++) { 
				float startFraction = sampler.skinFraction(colors, thresh);
				if (startFraction > 0.5f && startFraction < 0.9f) {
					fractionSkin.add(new EllipseSampler.SkinThreshold(thresh, startFraction));
				}
			}
			if (fractionSkin.isEmpty()) {
				return false;
			}
			
			sampler.samplePixels(shiftState, colors, true);
			float ratio = 0;
			// Averages shifted over start fraction across the kept thresholds; for example starts
			// 0.6 and 0.8 with shifted 0.5 and 0.7 give 0.83 and 0.875, mean 0.85, so the result
			// is true.
			for (EllipseSampler.SkinThreshold threshold : fractionSkin) {
				float shiftFraction = sampler.skinFraction(colors, threshold.threshold);
				ratio += shiftFraction / threshold.fractionSkin;
			}
			ratio /= fractionSkin.size();
			boolean isMoreSkin = ratio < 0.95;
			
			return isMoreSkin;
		}

		/**
		 * Intersection of the line through a1 and a2 with the line through b1 and b2 by the
		 * determinant formula; (0,0)-(10,0) with (3,5)-(3,-5) gives denominator -100 and point
		 * (3,0). A zero denominator throws.
		 */
		private static float[] intersect(final float[] a1, final float[] a2, final float[] b1, final float[] b2) {
			float denominator = (b1[1] - b2[1]) * (a1[0] - a2[0]) - (b1[0] - b2[0]) * (a1[1] - a2[1]);
			if (denominator == 0) {
				throw new IllegalArgumentException("Cannot find intersection of parallel lines: "
						+ Arrays.toString(a1) + ", " + Arrays.toString(a2) + ", "
						+ Arrays.toString(b1) + ", " + Arrays.toString(b2));
			}
			float crossA = a1[0] * a2[1] - a1[1] * a2[0];
			float crossB = b1[0] * b2[1] - b1[1] * b2[0];
			return new float[] {
					((b1[0] - b2[0]) * crossA - crossB * (a1[0] - a2[0])) / denominator,
					((b1[1] - b2[1]) * crossA - crossB * (a1[1] - a2[1])) / denominator};
		}

		private float dot(final float[] a, final float[] b) {
			if (a.length != b.length) {
				throw new IllegalArgumentException("vectors must have equal lengths, but have lengths " + a.length + " and " + b.length);
			}
			float dot = 0;
			for (int i = 0; i < a.length; i++) {
				dot += a[i] * b[i];
			}
			return dot;
		}

		/**
		 * Shifts the axis as isHairOverHead does and compares the resulting height with the marked
		 * one. A taller result fails below 0.92, a shorter one below 0.83. For example, marked 100
		 * and corrected 110 gives 0.91 and fails, while corrected 85 gives 0.85 and passes.
		 */
		private boolean isHeadTooLowOrHigh(DeformOptions options) {
			// check if someone looks down or up
			float[] top = options.ellipseTop;
			float[] left = options.ellipseLeft;
			float[] right = options.ellipseRight;
			float[] eyeCenter = options.eyeCenter;
			AppLogger.centroid(new float[][] {left, right});
			float[] axis = AppLogger.difference(left, right);
			// foot of the perpendicular from the eye center onto the left-right axis
			float[] eyeOnAxis = intersect(left, right, eyeCenter, new float[] {eyeCenter[0] + axis[1], eyeCenter[1] - axis[0]});
			float[] shift = AppLogger.difference(eyeOnAxis, eyeCenter);
			float[] correctedLeft = AppLogger.add(left, shift);
			float[] correctedRight = AppLogger.add(right, shift);
			float[] correctedCenter = AppLogger.centroid(new float[][] {correctedLeft, correctedRight});
			float[] correctedBottom = AppLogger.add(correctedCenter, AppLogger.difference(top, correctedCenter));
			float correctedWidth = AppLogger.distance(correctedLeft, correctedRight);
			float origWidth = AppLogger.distance(options.ellipseLeft, options.ellipseRight);
			
			// Translating both points keeps their distance, so the widths must agree to within
			// 0.01.
			AppLogger.check(Math.abs(correctedWidth - origWidth) < 0.01f, "Unequal left-right: " + correctedWidth + " vs. " + origWidth);
			float correctedHeight = AppLogger.distance(top, correctedBottom); 
			float origHeight = AppLogger.distance(options.ellipseTop, options.ellipseBottom);
			float ratio;
			if (correctedHeight > origHeight) {
				ratio = origHeight / correctedHeight;
				return ratio < 0.92f;
			} else {
				ratio = correctedHeight / origHeight;
				return ratio < 0.83f;
			}
		}

		/**
		 * Runs once detection has filled state.target; the tilt dialog's primary action keeps the
		 * user on the marker screen, and the analytics event is sent whether or not a dialog
		 * appears.
		 */
		@Override
		public void onParamsDetected() {
			boolean isBadHead = isTiltedHead(state.target);
			if (isBadHead) {
				BaldMarkerActivity bald = (BaldMarkerActivity) activity;
				ImageProblemConfig config = new ImageProblemConfig(null);
				config.primaryAction = ProblemAction.PROCEED_TO_MARKERS;
				config.secondaryAction = ProblemAction.SELECT_NEW_IMAGE;
				config.positiveText = StringIds.select_different_image;
				config.messageText = StringIds.tilted_head_detected_message;
				config.problemImage1 = DrawableIds.tilted;
				config.problemText1 = StringIds.problem_tilted_head;
				config.problemImage2 = DrawableIds.look_up;
				config.problemText2 = StringIds.problem_look_up_or_down;
				config.analyticsName = "tiltedHeadDetected";
				AppLogger.showDialog(bald, new ImageProblemDialog(), config);
			}
			String message = isBadHead ? "shown" : "notShown";
			Analytics.sendEvent("errorDialogs", "faceDetectDialog", message, 1L);
			
		}

		@Override
		public void onChanged() {
			((MarkerUpdater) state.loader).updateEnabledState();
			// Any change, even moving a marker back, ends the confirmation in onReset.
			markersAdjusted = true;
		}

		/**
		 * A failed crop only shows the exception message as a toast; cachedLayer is cleared either
		 * way, and both callers still open the effect afterwards.
		 */
		@Override
		public void tryCrop() {
			((MarkerUpdater) state.loader).commitParams();
			try {
				applyCrop();
			} catch (MarkerException ex) {
				Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			((BeardPicker) state).cachedLayer = null;
		}

		
		
		public void onDialogChoice(DialogInterface dialog, ProblemAction problemAction) {
			// PROCEED_TO_MARKERS and ADJUST_MARKERS do nothing here, so the activity stays open;
			// SELECT_NEW_IMAGE finishes it.
			switch (problemAction) {
			case PROCEED_TO_MARKERS:
				break;
			case PROCEED_TO_EFFECT:
				tryCrop();
				((GalleryNavigator) listener).openEffectAndFinish();
				break;
			case ADJUST_MARKERS:
				break;
			case SELECT_NEW_IMAGE:
				activity.finish();
				break;
			}
		}
	}

	/**
	 * Created lazily by createPresenter; onDialogChoice dereferences it, so createPresenter must
	 * have run first.
	 */
	public MarkerValidator validator;
	
	/**
	 * Synchronized so concurrent calls build only one presenter; this activity serves as both the
	 * Activity and the MarkerCallback.
	 */
	@Override
	public synchronized MarkerValidator createPresenter() {
		if (validator == null) {
			validator = new MarkerValidator(this, this, ((WarpApplication) getApplication()).createHost(this));
		}
		return validator;
	}
	
	public void onDialogChoice(DialogInterface dialog, ProblemAction problemAction) {
		validator.onDialogChoice(dialog, problemAction);
	}
		
	@Override
	public void setLayout() {
		setContentView(LayoutIds.bald_marker_activity);
		
	}
	
	@Override
	public void onLayoutReady() {
		nextButton.setBackgroundDrawable(ShareUtils.loadDrawable(getResources(), DrawableIds.btn_next));
	}
	
}
