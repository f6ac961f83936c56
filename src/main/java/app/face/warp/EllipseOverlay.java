/*
 * Draws and edits an ellipse marker over an image. pointA and pointB are the ends of the major
 * axis, and handle is a point on the outline that fixes the minor radius; all three are in image
 * coordinates. updateRotation builds transform, which moves the A–B midpoint to the origin and
 * turns A–B onto the y axis. updateAxes then derives both radii in that frame, so it must run
 * after updateRotation. hitTest picks which point a touch grabs, moveTo drags that point and
 * rebuilds the frame, and draw renders the result.
 */
package app.face.warp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import app.common.AppLogger;
import app.zoom.view.MatrixImageView;
import ui.marker.Marker;

public class EllipseOverlay implements Marker {
  public final String upperLabel;
  public final String lowerLabel;
  public final float density;
  public final Paint handlePaint;
  public final Paint outlinePaint;
  public final Paint dashPaint;
  public final Paint labelPaint;
  public float[] center = new float[2];
  // Touch direction projected onto the ellipse, in ellipse coordinates.
  public float[] direction = new float[2];
  // 1st major axis point.
  public float[] pointA = {100, 100};
  // 2nd major axis point.
  public float[] pointB = {252, 291};
  public float[] handle = {200, 140};
  public float rotation;
  // Current actual axis.
  public float radiusX;
  public float radiusY;
  /**
   * Scratch point shared by hitTest, containsPoint, moveTo and updateAxes; its contents only hold
   * within one call.
   */
  public float[] mapped = new float[2];
  public RectF bounds = new RectF();
  public RectF drawBounds = new RectF();
  /**
   * Maps image coordinates to ellipse coordinates, and inverse maps them back; updateRotation
   * rebuilds both.
   */
  public Matrix transform = new Matrix();
  public Matrix inverse = new Matrix();
  public boolean active;
  /**
   * Refers to pointA, pointB or handle itself, so moveTo writes straight into the chosen array and
   * tells them apart by identity.
   */
  public float[] activePoint;
  /**
   * After updateRotation this holds the A–B midpoint, which draw uses as the canvas origin.
   */
  public float[] translation = new float[2];
  public float[] matrixValues = new float[9];

  public EllipseOverlay(DeformOptions options, String upperLabel, String lowerLabel,
      float density) {
    this.upperLabel = upperLabel;
    this.lowerLabel = lowerLabel;
    this.density = density;
    handlePaint = AppLogger.createPaint(density);
    float strokeLen = 10f * density;
    this.outlinePaint = AppLogger.createPaint(density);
    outlinePaint.setPathEffect(new DashPathEffect(new float[] {strokeLen, strokeLen}, strokeLen));
    this.dashPaint = AppLogger.createPaint(density);
    dashPaint.setColor(Color.BLACK);
    dashPaint.setPathEffect(new DashPathEffect(new float[] {strokeLen, strokeLen}, 0));
    labelPaint = new Paint();
    labelPaint.setColor(0xaa000000);
    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setAntiAlias(true);
    // Copies the option arrays into the marker's own arrays, replacing the field defaults, so
    // dragging never writes into options.
    System.arraycopy(options.pointA, 0, pointA, 0, 2);
    System.arraycopy(options.pointB, 0, pointB, 0, 2);
    System.arraycopy(options.handle, 0, handle, 0, 2);
    updateRotation();
    updateAxes();
  }

  @Override
  public void draw(Canvas canvas, Matrix matrix, float[] distance, float scale,
      boolean drawCoordinates) {
    // Uses only the translation and scale entries of the image matrix, then moves to the ellipse
    // center and rotates by rotation. This draws the oval axis-aligned at the origin.
    canvas.save();
    matrix.getValues(matrixValues);
    canvas.translate(matrixValues[2], matrixValues[5]);
    canvas.scale(matrixValues[0], matrixValues[4]);
    canvas.translate(translation[0], translation[1]);
    canvas.rotate(rotation);
    // Scaling the canvas by 1/scale while multiplying the bounds by scale keeps the oval's size.
    // It divides stroke widths, the 3*density dot radius and the label text by scale.
    canvas.scale(1f / scale, 1f / scale);
    drawBounds.left = bounds.left * scale;
    drawBounds.top = bounds.top * scale;
    drawBounds.right = bounds.right * scale;
    drawBounds.bottom = bounds.bottom * scale;
    canvas.drawOval(drawBounds, outlinePaint);
    // The two dash patterns differ in phase by one dash length, so the two paints alternate along
    // the outline.
    canvas.drawOval(drawBounds, dashPaint);
    handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawCircle(0, -radiusY * scale, 3 * density, handlePaint);
    canvas.drawCircle(0, radiusY * scale, 3 * density, handlePaint);
    canvas.drawCircle(-radiusX * scale, 0, 3 * density, handlePaint);
    canvas.drawCircle(radiusX * scale, 0, 3 * density, handlePaint);
    handlePaint.setStyle(Paint.Style.FILL);
    drawLabel(canvas, scale, lowerLabel, 1, 1.5f);
    drawLabel(canvas, scale, upperLabel, -1, -0.5f);
    handlePaint.setStyle(Paint.Style.STROKE);
    canvas.restore();
  }

  /**
   * The baseline is y = radiusY * top * distance + textSize * offset. With radiusY 100, distance 1
   * and text size 20, the lower label (1, 1.5) gets y 130 and the upper label (-1, -0.5) gets y
   * -110. A translucent box spans from textSize plus margin above the baseline to margin below it.
   */
  public final void drawLabel(Canvas canvas, float distance, String label, float top,
      float offset) {
    float textWidth = handlePaint.measureText(label);
    float margin = 2f * density;
    float y = radiusY * top * distance + handlePaint.getTextSize() * offset;
    canvas.drawRect(-textWidth / 2 - margin, y - handlePaint.getTextSize() - margin,
        -textWidth / 2 + textWidth + margin, y + margin, labelPaint);
    canvas.drawText(label, -textWidth / 2, y, handlePaint);
  }

  @Override
  public boolean hitTest(float[] location, float[] unused, float[] handlePosition,
      MatrixImageView imageView) {
    // The touch goes from screen to image coordinates, then into the ellipse frame, where the
    // major-axis ends lie at (0, ±radiusY).
    mapped[0] = location[0];
    mapped[1] = location[1];
    Matrix mat = imageView.getScreenToImageMatrix();
    mat.mapPoints(mapped);
    // Rotation and translation won't change the size, so we can map any point.
    transform.mapPoints(mapped);
    // Will assume only uniform scaling.
    float invRadius = imageView.getImageToScreenMatrix().mapRadius(1);
    // mapRadius(1) gives the image-to-screen scale, so a 25dp touch slop becomes image units. With
    // density 2 and scale 2 it is 25.
    float maxDist = 25f * density * (1f / invRadius);

    // A touch within maxDist of (0, radiusY) grabs pointB, and one near (0, -radiusY) grabs
    // pointA; both are tested before the outline.
    boolean isClose = AppLogger.distance(mapped, new float[] {0, radiusY}) < maxDist;
    if (isClose) {
      return setActivePoint(pointB, handlePosition, imageView.getImageToScreenMatrix());
    }

    isClose = AppLogger.distance(mapped, new float[] {0, -radiusY}) < maxDist;
    if (isClose) {
      return setActivePoint(pointA, handlePosition, imageView.getImageToScreenMatrix());
    }

    if (mapped[1] == 0) {
      // Special case: the point lies on the X axis.
      direction[0] = radiusX;
      direction[1] = 0;
    }
    if (mapped[0] == 0) {
      direction[0] = 0;
      direction[1] = radiusY;
    }
    // Line is y = bx.
    float b = mapped[1] / mapped[0];

    // Intersect the line y = bx with the ellipse (x^2 / rx^2) + (y^2 / ry^2) = 1.
    float rx2 = radiusX * radiusX;
    float ry2 = radiusY * radiusY;
    // Projects the touch onto the ellipse along its ray from the center: putting y = bx into the
    // ellipse equation gives x² = rx²ry² / (rx²b² + ry²), and x takes the touch's sign. With rx
    // 50, ry 100 and a touch at (30, 0), b is 0 and x is 50, so the touch is 20 from the outline.
    float x = rx2 * ry2 / (rx2 * b * b + ry2);
    direction[0] = mapped[0] > 0 ? (float) Math.sqrt(x) : -(float) Math.sqrt(x);
    direction[1] = b * direction[0];

    isClose = AppLogger.distance(mapped, direction) < maxDist;
    if (!isClose) {
      activePoint = null;
      return false;
    }

    // The outline point becomes the new handle, mapped back to image coordinates.
    handle[0] = direction[0];
    handle[1] = direction[1];
    transform.invert(inverse);
    inverse.mapPoints(handle);
    return setActivePoint(handle, handlePosition, imageView.getImageToScreenMatrix());
  }

  public boolean containsPoint(float[] point) {
    mapped[0] = point[0];
    mapped[1] = point[1];
    transform.mapPoints(mapped);
    return AppLogger.ellipseValue(this.mapped, radiusX, radiusY) < 1;
  }

  /**
   * Marks the point as the drag target and, when handlePosition is given, writes the point's
   * screen position into it. It returns true so hitTest can return its result directly.
   */
  public final boolean setActivePoint(float[] point, float[] handlePosition, Matrix matrix) {
    activePoint = point;
    if (handlePosition != null) {
      handlePosition[0] = point[0];
      handlePosition[1] = point[1];
      matrix.mapPoints(handlePosition);
    }
    return true;
  }

  @Override
  public void moveTo(float x, float y) {
    if (!active) {
      return;
    }
    if (activePoint == null) {
      return;
    }
    activePoint[0] = x;
    activePoint[1] = y;
    // A dragged handle is held within 95% of radiusY along the major axis. This keeps 1 - y²/ry²
    // in updateAxes at least 0.0975, so radiusX stays finite.
    if (activePoint == handle) {
      mapped[0] = handle[0];
      mapped[1] = handle[1];
      transform.mapPoints(mapped);
      boolean inRange = true;
      if (mapped[1] > radiusY * 0.95f) {
        mapped[1] = radiusY * 0.95f;
        inRange = false;
      }
      if (mapped[1] < -radiusY * 0.95f) {
        mapped[1] = -radiusY * 0.95f;
        inRange = false;
      }
      // A clamped handle is mapped back to image coordinates.
      if (!inRange) {
        inverse.mapPoints(mapped);
        handle[0] = mapped[0];
        handle[1] = mapped[1];
      }
    } else {
      // Moving an axis end recomputes the handle with the old radii before updateAxes refreshes
      // them. radiusX becomes oldRadiusX * newLength / oldLength, which keeps the ellipse's
      // proportions.
      updateHandle();
    }
    updateRotation();
    updateAxes();
  }

  @Override
  public float[] getPosition() {
    this.center[0] = (pointA[0] + pointB[0]) / 2;
    this.center[1] = (pointA[1] + pointB[1]) / 2;
    return center;
  }

  @Override
  public boolean isMovable() {
    return false;
  }

  @Override
  public void setSelected(boolean selected) {
    // Deselecting puts the handle back on the minor axis, radiusX from the center.
    this.active = selected;
    if (!active) {
      updateHandle();
    }
  }

  // Update the handle point from pointA and pointB.
  public final void updateHandle() {
    // The offset is the A–B vector turned a quarter turn and scaled by radiusX / (2 * radiusY),
    // which gives it length radiusX. For A (0,0), B (0,200), radiusY 100 and radiusX 50, the
    // handle lands at (50, 100).
    float a = radiusX;
    float handleXOffset = -a * (pointB[0] - pointA[0]) / (radiusY * 2);
    float handleYOffset = a * (pointB[1] - pointA[1]) / (radiusY * 2);
    handle[0] = (pointA[0] + pointB[0]) / 2 + handleYOffset;
    handle[1] = (pointA[1] + pointB[1]) / 2 + handleXOffset;
  }

  public final void updateRotation() {
    // Rotating by atan(dx/dy), in degrees, turns A–B onto the y axis. For A (0,0) and B (100,100)
    // the angle is 45, and B maps to about (0, 71).
    float rotationDegrees =
        (float) Math.atan((pointB[0] - pointA[0]) / (pointB[1] - pointA[1])) * 180.0f
            / (float) Math.PI;
    translation[0] = -(pointA[0] + pointB[0]) / 2;
    translation[1] = -(pointA[1] + pointB[1]) / 2;
    transform.setTranslate(translation[0], translation[1]);
    transform.postRotate(rotationDegrees);
    // draw rotates by the opposite angle because it goes from the ellipse frame back to image
    // coordinates; translation is flipped back to the positive midpoint for the same use.
    rotation = -rotationDegrees;
    translation[0] = -translation[0];
    translation[1] = -translation[1];
    transform.invert(inverse);
  }

  public final void updateAxes() {
    mapped[0] = handle[0];
    mapped[1] = handle[1];
    transform.mapPoints(mapped);
    radiusY = AppLogger.distance(pointA, pointB) / 2;
    // Solves x²/rx² + y²/ry² = 1 for rx with the handle at (x, y) in the ellipse frame. With
    // radiusY 100 and a handle at (30, 80), 900 / 0.36 = 2500, so radiusX is 50.
    radiusX = (float) Math.sqrt(mapped[0] * mapped[0] / (1 - mapped[1] * mapped[1] / (radiusY * radiusY)));
    bounds.set(-radiusX, -radiusY, radiusX, radiusY);
  }

  public float[] getPointB() {
    return pointB;
  }

  public float[] getPointA() {
    return pointA;
  }
}
