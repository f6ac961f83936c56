/*
 * Decides whether an ARGB colour looks like skin. Four independent colour rules each cast one
 * vote, and the caller's sensitivity is the minimum number of votes needed.
 */
package app.skin.detect;

import android.graphics.Color;

public class SkinDetector {

    private static final String TAG = SkinDetector.class.getSimpleName();

    // Each of four colour rules that the color passes adds one vote.
    public static boolean isSkinColor(int color, int sensitivity) {
        int votes = 0;

        // RGB rule: every channel above a floor, enough channel spread, and red dominant over both
        // green and blue.
        if (Color.red(color) > 95 && Color.green(color) > 40 && Color.blue(color) > 20 &&
                Math.max(Math.max(Color.red(color), Color.green(color)), Color.blue(color)) -
                Math.min(Math.min(Color.red(color), Color.green(color)), Color.blue(color)) > 15 &&
                Math.abs(Color.red(color) - Color.green(color)) > 15 &&
                Color.red(color) > Color.green(color) && Color.red(color) > Color.blue(color))
            ++votes;

        float skin_chroma_i =
                0.595716f * Color.red(color) -
                0.274453f * Color.green(color) -
                0.321263f * Color.blue(color);
        if (skin_chroma_i > 14 && skin_chroma_i < 40)
            ++votes;

        float red   = Color.red(color);
        float green = Color.green(color);
        float blue  = Color.blue(color);

        final float U = (-37.945f * red) + (-74.494f * green) + (112.439f * blue);
        final float V = (112.439f * red) + (-94.154f * green) + (-18.285f * blue);
        final float Y = (65.738f * red) + (129.057f * green) + (25.064f * blue);
        // 0.00390625 is 1/256. These lines give studio-range YCbCr, with Cb and Cr offset by 128
        // and Y offset by 16.
        final float Cr = .00390625f * V + 128;
        final float Cb = .00390625f * U + 128;
        final float Y1 = 16 + .00390625f * Y;
        if (Y1 > 80 &&
                Cb > 85 && Cb < 135 &&
                Cr > 135 && Cr < 180)
            ++votes;

        int rg = Color.red(color) + Color.green(color) + Color.blue(color);
        // A black pixel sums to 0; skipping it avoids dividing by zero and gives no vote.
        if (rg != 0) {
            float r = Color.red(color) / (float) rg;
            float g = Color.green(color) / (float) rg;

            // Distance1 is the squared distance from near-gray chromaticity (0.33, 0.33), so
            // near-gray colours are rejected. Distance2 is r squared, used in two parabolic upper
            // bounds on g.
            float Distance1 = (float) Math.pow(r - 0.33, 2) + (float) Math.pow(g - 0.33, 2);
            float Distance2 = r*r;
            if (g < -1.8423f*Distance2 + 1.5294f*r + 0.0422f &&
                    g < -0.7279f*Distance2 + 0.6066f*r + 0.1766f &&
                    Distance1 > 0.004f)
                ++votes;
        }

        // Example: (200,150,120) passes the RGB, YIQ and YCbCr rules. It fails the second parabola
        // (g≈0.319 against a bound of ≈0.303), so it gets 3 votes and counts as skin for
        // sensitivity 3 or less. Sensitivity 0 always passes, and anything above 4 never does.
        return votes >= sensitivity;
    }
}
