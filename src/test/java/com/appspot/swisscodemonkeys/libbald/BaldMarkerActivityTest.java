/*
 * Exercises the marker screen by placing a bitmap straight into the shared session, dragging
 * markers with synthesized touch events and pressing Next. It checks marker positions and colours,
 * which dialog appears, and whether the effect screen starts with the expected extras and flags.
 * Every test goes through open, which clears the session target before setting the bitmap, so the
 * markers start from the default face scaled to the picture. drag maps image points through the
 * marker view's matrix, so all test coordinates are in image pixels. The dialog helpers idle the
 * main looper after each click so that dialogs and starts posted by handlers exist before the
 * checks.
 */
package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import app.bald.ViewIds;
import app.deform.proto.FaceParams;
import app.face.warp.DeformOptions;
import app.face.warp.EllipseOverlay;
import app.gallery.MarkerUpdater;
import app.gallery.WarpApplication;
import app.image.request.ImageRequest;
import ui.marker.BaseMarker;

/** The marker screen, opened with a picked picture in the session, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class BaldMarkerActivityTest {

    /**
     * Fill colour of every test picture. The hair test paints black over the top rows of it.
     */
    private static final int SKIN = 0xffd7a87e;

    @Test
    public void startPlacesTheDefaultFaceMarkersOnThePicture() {
        BaldMarkerActivity activity = open(picture(SKIN));
        ImageRequest session = session();

        // no face found: the default face, scaled from 320x440 to the 480x640 picture
        assertEquals(480, session.target.width);
        // The left eye keeps x 168, while its y is 184 scaled by 640/440, about 267.6. That is why
        // the drags below use y 268 to stay level with the eyes.
        assertArrayEquals(new float[] {168, 184 * 640f / 440}, session.target.leftEye, 0.01f);
        assertEquals(4, activity.markerView.getMarkers().size());
        assertSame(session.bitmap, ((BitmapDrawable) activity.markerView.getDrawable()).getBitmap());
        // the head ellipse runs from the top of the head to the chin
        EllipseOverlay head = model().labelMarker;
        // Both ends of the head ellipse sit at x 240, the picture's centre. Their y values 32 and
        // 352 scale by 640/440 to about 46.5 and exactly 512.
        assertArrayEquals(new float[] {240, 32 * 640f / 440}, head.getPointA(), 0.01f);
        assertArrayEquals(new float[] {240, 352 * 640f / 440}, head.getPointB(), 0.01f);
        assertTrue(activity.markerView.cropEnabled);
        assertTrue(activity.nextButton.isEnabled());
    }

    @Test
    public void draggingAnEyeMovesItAndMarksItWhenOutOfPlace() {
        BaldMarkerActivity activity = open(picture(SKIN));
        BaseMarker leftEye = model().leftEyeMarker;

        drag(activity, leftEye.points, 340, 268); // past the right eye
        assertEquals(340, leftEye.points[0], 1f);
        // An eye placed at x 340, past the other eye, is painted red. Moving it back near its
        // default x 168 restores white.
        assertEquals(Color.RED, leftEye.paint.getColor());

        drag(activity, leftEye.points, 175, 268);
        assertEquals(175, leftEye.points[0], 1f);
        assertEquals(Color.WHITE, leftEye.paint.getColor());
    }

    @Test
    public void aDragTheSystemCancelsEndsSoTheNextDragMovesItsOwnMarker() {
        BaldMarkerActivity activity = open(picture(SKIN));
        BaseMarker leftEye = model().leftEyeMarker;
        BaseMarker rightEye = model().rightEyeMarker;

        // This drag ends with ACTION_CANCEL instead of ACTION_UP. If the cancel did not end the
        // grab, the next drag would move the left eye instead of the right one.
        drag(activity, leftEye.points, 190, 268, MotionEvent.ACTION_CANCEL);
        float leftX = leftEye.points[0];
        drag(activity, rightEye.points, 330, 268);
        assertEquals(330, rightEye.points[0], 1f);
        assertEquals(leftX, leftEye.points[0], 0.01f);
    }

    @Test
    public void nextWithUnmovedMarkersAsksFirstThenOpensTheEffect() {
        BaldMarkerActivity activity = open(picture(SKIN));

        AlertDialog ask = clickNext(activity);
        assertEquals(activity.getString(R.string.markers_unchanged_dialog_message), shadowOf(ask).getMessage().toString());
        // On the unmoved-markers dialog, negative means adjust: the dialog closes, nothing starts,
        // and the markers can still be moved.
        click(ask, DialogInterface.BUTTON_NEGATIVE); // adjust markers
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(clickNext(activity), DialogInterface.BUTTON_POSITIVE); // proceed anyway
        assertEffectOpened(activity);
        // the placed head ellipse is stored with the face
        FaceParams face = session().target.face;
        assertTrue(face.hasPointB());
        // The chin end of the head ellipse, at y 512 as computed in the first test, is stored as
        // the face's pointB.
        assertEquals(512, face.pointB.y, 1f);
    }

    @Test
    public void movedMarkersThatFitOpenTheEffectAtOnceCroppedAsMarked() {
        BaldMarkerActivity activity = open(picture(SKIN));
        // Moving the mouth is enough for the markers to count as changed and in place, so Next
        // asks nothing.
        drag(activity, model().mouthMarker.points, 240, 400);
        // Dragging image point (60, 0) to (60, 40) grabs the crop frame's top edge and lowers it
        // by 40 pixels.
        drag(activity, new float[] {60, 0}, 60, 40); // the crop's top edge

        activity.findViewById(ViewIds.next_button).performClick();

        assertEffectOpened(activity);
        // The crop removes the top 40 rows, so the session bitmap's height drops from 640 to 600.
        assertEquals(600, session().bitmap.getHeight());
        // Marker coordinates are shifted into the cropped picture: the mouth placed at y 400 ends
        // at 360.
        assertEquals(400 - 40, session().target.mouth[1], 0f);
    }

    @Test
    public void eyesTooFarApartForTheHeadShowTheProblemDialog() {
        BaldMarkerActivity activity = open(picture(SKIN));
        // Only the right eye is moved, so the markers count as changed and Next goes straight to
        // the problem check.
        drag(activity, model().rightEyeMarker.points, 340, 268);

        AlertDialog problem = clickNext(activity);
        assertEquals(activity.getString(R.string.message_bad_marker_config), shadowOf(problem).getMessage().toString());
        // On this dialog the button roles are swapped compared with the unmoved question: positive
        // adjusts and negative proceeds.
        click(problem, DialogInterface.BUTTON_POSITIVE); // adjust markers
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        click(clickNext(activity), DialogInterface.BUTTON_NEGATIVE); // proceed anyway
        assertEffectOpened(activity);
    }

    @Test
    public void aHeadOutlineTooWideShowsItsProblemDialog() {
        // on a landscape picture the default face is stretched sideways
        Bitmap landscape = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(SKIN);
        BaldMarkerActivity activity = open(landscape);

        // The landscape picture leaves the markers unmoved, so that question is answered first.
        // The ellipse-ratio dialog follows it.
        AlertDialog problem = proceedThroughTheUnmovedQuestion(activity);
        assertEquals(activity.getString(R.string.bad_ellipse_ratio_message), shadowOf(problem).getMessage().toString());
        // On the ellipse dialog, adjusting the markers is the neutral button.
        click(problem, DialogInterface.BUTTON_NEUTRAL); // adjust markers
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hairInTheForeheadShowsTheImageProblemDialog() {
        Bitmap hair = picture(SKIN);
        // Rows 0 to 199 across the full 480 width turn black, covering the picture from the top of
        // the head ellipse (about 46.5) down to y 200.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 480; x++) {
                hair.setPixel(x, y, Color.BLACK);
            }
        }
        BaldMarkerActivity activity = open(hair);

        AlertDialog problem = proceedThroughTheUnmovedQuestion(activity);
        assertEquals(activity.getString(R.string.hair_or_looking_up_or_down_message), text(problem, ViewIds.message));
        assertEquals(activity.getString(R.string.problem_hair_in_forehead), text(problem, ViewIds.problem_text_1));
        // The problem dialog shows the session's own bitmap instance, not a copy.
        assertSame(session().bitmap, ((BitmapDrawable) ((ImageView) problem.findViewById(ViewIds.own_image)).getDrawable()).getBitmap());
        // Back is "adjust markers"
        problem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(problem.isShowing());
        assertFalse(activity.isFinishing());

        // The positive button here selects a new image: the screen finishes and starts nothing,
        // which leads back to the gallery.
        click(proceedThroughTheUnmovedQuestion(activity), DialogInterface.BUTTON_POSITIVE); // select new image
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTiltedHeadFoundByFaceDetectionIsReported() {
        BaldMarkerActivity activity = open(picture(SKIN));
        // the face-detection stand-in finds no face, so a detected tilt is handed in here
        session().setTarget(new DeformOptions(session().target.toProto().toBuilder()
                .setRollAngle(20).setYawAngle(0).build()));

        activity.validator.onParamsDetected();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog problem = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tilted_head_detected_message), text(problem, ViewIds.message));
        // On the tilt dialog, negative leads on to the markers without finishing or starting
        // anything.
        click(problem, DialogInterface.BUTTON_NEGATIVE); // proceed to the markers
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Puts the picture into the session as the gallery's pick does, then opens the screen. */
    private static BaldMarkerActivity open(Bitmap picture) {
        // Clearing the target before setting the bitmap makes the screen place the default face
        // instead of reusing markers from an earlier test.
        session().setTarget(null);
        session().setBitmap(picture);
        BaldMarkerActivity activity = Robolectric.buildActivity(BaldMarkerActivity.class).setup().get();
        // Idling after setup lets marker placement and any posted dialogs finish before the test
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static ImageRequest session() {
        return WarpApplication.instance.getSession();
    }

    private static MarkerUpdater model() {
        // The session's loader is the marker model, and it holds the markers by role.
        return (MarkerUpdater) session().loader;
    }

    /** A finger put on an image point and moved to another, in image pixels. */
    private static void drag(BaldMarkerActivity activity, float[] from, float toX, float toY) {
        drag(activity, from, toX, toY, MotionEvent.ACTION_UP);
    }

    private static void drag(BaldMarkerActivity activity, float[] from, float toX, float toY, int end) {
        // The start and end points share one array, so a single mapPoints call converts both to
        // screen coordinates.
        float[] screen = {from[0], from[1], toX, toY};
        activity.markerView.getImageToScreenMatrix().mapPoints(screen);
        long t = SystemClock.uptimeMillis();
        touch(activity, t, MotionEvent.ACTION_DOWN, screen[0], screen[1]);
        // A move to the midpoint before the end point makes the gesture travel in two steps, 10 ms
        // apart.
        touch(activity, t + 10, MotionEvent.ACTION_MOVE, (screen[0] + screen[2]) / 2, (screen[1] + screen[3]) / 2);
        touch(activity, t + 20, MotionEvent.ACTION_MOVE, screen[2], screen[3]);
        // The final event uses the caller's action, so a drag can end with ACTION_UP or
        // ACTION_CANCEL.
        touch(activity, t + 30, end, screen[2], screen[3]);
    }

    private static void touch(BaldMarkerActivity activity, long time, int action, float x, float y) {
        // Each event gets both its down time and its event time from the given time, with meta
        // state 0. It is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        activity.markerView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static AlertDialog clickNext(BaldMarkerActivity activity) {
        activity.findViewById(ViewIds.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next shows its dialog through posted work, so the idle above has to run before the
        // latest dialog is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static AlertDialog proceedThroughTheUnmovedQuestion(BaldMarkerActivity activity) {
        // Answers the unmoved-markers question with proceed. The dialog it returns is then
        // whatever problem check that answer triggers.
        click(clickNext(activity), DialogInterface.BUTTON_POSITIVE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertEffectOpened(BaldMarkerActivity activity) {
        Intent effect = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaldEffectActivity.class.getName(), effect.getComponent().getClassName());
        assertTrue(effect.getBooleanExtra("extra_show_tutorial", false));
        // The effect screen opens with its tutorial flag and FLAG_ACTIVITY_CLEAR_TOP, and the
        // marker screen finishes behind it.
        assertTrue((effect.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
