/*
 * Sets the warp matrix from the face markers. It projects the axis point onto the marker line and
 * shifts both markers by the resulting offset. It then maps three reference points from the
 * default config onto the anchor and the two shifted markers.
 */
package app.bald;

import android.content.Context;

import java.util.Arrays;

import app.face.warp.DefaultWarpConfig;
import app.face.warp.DeformOptions;
import app.face.warp.FaceWarpEffect;
import app.common.AppLogger;

public class PerspectiveWarp extends FaceWarpEffect
{
	public PerspectiveWarp(String name, Context context, int bitmapId)
	{
		super(name, context, bitmapId);
	}

	@Override
	public void updateTransform()
	{
		float[] v_ml = AppLogger.centroid(new float[][]{faceParams.firstMarker, faceParams.secondMarker});
		float[] n_ml = AppLogger.difference(faceParams.firstMarker, faceParams.secondMarker);

		float m_a = faceParams.firstMarker[0];
		float m_b = faceParams.firstMarker[1];

		float l_a = faceParams.secondMarker[0];
		float l_b = faceParams.secondMarker[1];

		float k_a = faceParams.axisPoint[0];
		float k_b = faceParams.axisPoint[1];

		// k2 is the axis point moved along n_ml turned a quarter turn, so the line through k and
		// k2 is perpendicular to n_ml.
		float[] k2 = new float[]{k_a + n_ml[1], k_b + -n_ml[0]};

		float k2_a = k2[0];
		float k2_b = k2[1];

		// Intersection of the line through m and l with the line through k and k2
		float denom = (m_a - l_a) * (k_b - k2_b) - (m_b - l_b) * (k_a - k2_a);

		// A zero denominator means the two lines are parallel and have no single intersection.
		if (0.0f == denom)
		{
			throw new IllegalArgumentException("Cannot find intersection of parallel lines: " + Arrays.toString(faceParams.firstMarker) + ", " + Arrays.toString(faceParams.secondMarker) + ", " + Arrays.toString(faceParams.axisPoint) + ", " + Arrays.toString(k2));
		}

		float[] corner = new float[2];
		// Example: with m=(0,0), l=(2,0), k=(1,3) and k2=(1,5), denom is 4 and corner comes out as
		// (1,0), the point on the marker line straight below k.
		corner[0] = ((m_a * l_b - m_b * l_a) * (k_a - k2_a) - (m_a - l_a) * (k_a * k2_b - k_b * k2_a)) / denom;
		corner[1] = ((m_a * l_b - m_b * l_a) * (k_b - k2_b) - (m_b - l_b) * (k_a * k2_b - k_b * k2_a)) / denom;

		float[] offset = AppLogger.difference(corner, faceParams.axisPoint);

		float[] m_prime = AppLogger.add(faceParams.firstMarker, offset);
		float[] l_prime = AppLogger.add(faceParams.secondMarker, offset);

		float[] newJ = faceParams.anchor;

		float[] v_prime_ml = AppLogger.centroid(new float[][]{m_prime, l_prime});
		float[] n_prime = AppLogger.difference(newJ, v_prime_ml);
		float[] a = AppLogger.add(v_prime_ml, n_prime);

		// Reference points, mapped onto newJ, m_prime and l_prime.
		DeformOptions originaldefault = new DeformOptions(DefaultWarpConfig.DEFAULT);

		// With a count of 3, the three source point pairs are mapped onto the three destination
		// pairs in the same order: anchor, first marker, second marker.
		matrix.setPolyToPoly(
				new float[]{
						originaldefault.anchor[0], originaldefault.anchor[1],
						originaldefault.firstMarker[0], originaldefault.firstMarker[1],
						originaldefault.secondMarker[0], originaldefault.secondMarker[1]
				}, 0,
				new float[]{
						newJ[0], newJ[1],
						m_prime[0], m_prime[1],
						l_prime[0], l_prime[1],
				}, 0, 3);
	}
}
