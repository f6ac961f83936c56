/*
 * Turns a RectF into its four corners as {x, y} pairs, ordered top-left, top-right, bottom-right,
 * bottom-left, and prints them as a comma-separated list with formatPoint wrapping each pair in
 * square brackets.
 */
package app.warp.geometry;

import android.graphics.RectF;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QuadCorners {

    public final List<float[]> points = new ArrayList<float[]>(4);

    public QuadCorners(RectF rect) {
        points.add(new float[] {rect.left, rect.top});
        points.add(new float[] {rect.right, rect.top});
        points.add(new float[] {rect.right, rect.bottom});
        points.add(new float[] {rect.left, rect.bottom});
    }

    public final String formatPoint(float[] point) {
        return ViewUtils.newBuilderWith("[")
                .append(point[0]).append(", ")
                .append(point[1]).append("]")
                .toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(formatPoint(points.get(0)));
        // Starting at index 1 puts the separator only between points, never before the first.
        for (int i = 1; i < points.size(); ++i) {
            sb.append(ViewUtils.newBuilderWith(", ").append(formatPoint(points.get(i))).toString());
        }
        return sb.toString();
    }
}
