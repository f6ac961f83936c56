/*
 * Applies a stream of mesh points to the per-pixel displacement map owned by a FaceWarpEffect and
 * returns that effect's rendered bitmap. deformBitmap resets the effect's layers to the given
 * frames, merges runs of nearby same-type points with mergeStrokes, maps each resulting point
 * through the effect's matrix, and rewrites a square window of the map around it using a radial
 * mask cached in the effect. The map, the mask buffer and the fields deciding when the mask is
 * rebuilt all live on the FaceWarpEffect passed in. createItems builds the frames.
 */
package app.face.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.util.ViewUtils;
import app.image.shader.DeformFrame;
import app.deform.proto.DeformSettings;
import app.deform.proto.DeformSpec;
import app.deform.proto.DeformType;
import app.deform.proto.MeshPoint;
import app.deform.proto.WarpMesh;
import app.photo.BitmapPool;

import java.util.ArrayList;
import java.util.List;

public class WarpProcessor {
    public static final String TAG = "D";
    public final static DeformSettings defaultSettings = DeformSettings.newBuilder().build();
    public final WarpConfig config;

    /**
     * inputMesh must not be null; items may be null, which leaves the effect with no layers. The
     * effect is changed in place and its outputBitmap is returned after renderOverlays.
     */
    public static Bitmap deformBitmap(WarpMesh.Builder inputMesh, List<DeformFrame> items, FaceWarpEffect cont) {
        WarpMesh.Builder mesh = inputMesh;
        // Overlay items and render.
        cont.deformType = null;
        cont.layers.clear();
        if (items != null) {
            cont.layers.addAll(items);
        }
        cont.applyLayers();

        final Matrix matrix = cont.matrix;
        float[] displaced = new float[2];

        // Apply matrix to the mesh points.
        float[] moved = new float[2];

        // Compress several mesh points, grouping them according to
        // the closeness of their coordinates and type.
        {
            WarpMesh.Builder compressedMesh = WarpMesh.newBuilder();
            if (inputMesh.getPointsList().size() != 0) {
                // The first point is kept unmerged, and grouping starts at the second; with no
                // points at all, mesh stays the empty input.
                MeshPoint firstPoint = inputMesh.getPointsList().get(0);
                compressedMesh.addPoints(firstPoint);
                List<MeshPoint> omergable = new ArrayList<MeshPoint>();

                MeshPoint last = firstPoint;
                for (int i = 1; i < inputMesh.getPointsList().size(); ++i) {
                    final MeshPoint point = inputMesh.getPointsList().get(i);
                    // Distance is to the previous point, not to the start of the group, so a
                    // slowly drifting run can stretch past ten units.
                    int xd = last.x - point.x;
                    int yd = last.y - point.y;
                    // A group is closed before the new point when it already holds six points, the
                    // step exceeds ten units (squared distance over 100) or the type changes.
                    // Example: 13 close points of one type become point 0, a merge of 1 to 6 and a
                    // merge of 7 to 12.
                    if (omergable.size() > 0
                            && (omergable.size() >= 6
                            || xd * xd + yd * yd > 100
                            || point.getType() != last.getType())) {
                        MeshPoint.Builder merged = mergeStrokes(omergable);
                        compressedMesh.addPoints(merged);
                        omergable.clear();
                    }
                    omergable.add(point);
                    last = point;
                }
                if (omergable.size() > 0) {
                    MeshPoint.Builder merged = mergeStrokes(omergable);
                    compressedMesh.addPoints(merged);
                }
                mesh = compressedMesh;
            }
        }

        for (MeshPoint point : mesh.getPointsList()) {
            displaced[0] = point.x;
            displaced[1] = point.y;
            matrix.mapPoints(displaced);

            // The drag vector goes through mapVectors, which skips translation, so only scale and
            // rotation affect it, while the position gets the full matrix.
            moved[0] = point.dx;
            moved[1] = point.dy;
            matrix.mapVectors(moved);
            int r = (int) matrix.mapRadius(point.radius);
            // A zero count, which is what an unset protobuf field reads as, counts as one
            // application.
            int count = point.count == 0 ? 1 : point.count;

            int x0 = (int) displaced[0];
            int y0 = (int) displaced[1];
            int dx = (int) moved[0];
            int dy = (int) moved[1];

            DeformType type = point.getType();

            // The map stores two ints per pixel, x then y offset, at (x + y * w) * 2, in 16.16
            // fixed point where 0x10000 is one pixel; the clamp below adds the offset to the
            // pixel's own position.
            final int[] input = cont.obtainDisplacementMap();
            int w = cont.width;
            int h = cont.height;

            warpPointMap:
            {
                // A radius that maps to zero or less leaves the map unchanged; these exits come
                // before any pool buffer is taken, so nothing needs freeing.
                if (r <= 0) {
                    break warpPointMap;
                }

                final BitmapPool pool = BitmapPool.getInstance();

                int maxGridSize = cont.gridSize;
                // gr is the half-size of the square window, capped at gridSize so the window never
                // outgrows the pooled buffers.
                int gr = Math.min(maxGridSize, r);

                int l = x0 - gr;
                int rd = x0 + gr;
                int t = y0 - gr;
                int b = y0 + gr;

                if (l >= w || rd < 0 || t >= h || b < 0) {
                    break warpPointMap;
                }

                // Clip point bounds.
                int left0 = l < 0 ? 0 : l;
                int right0 = rd >= w ? w - 1 : rd;
                int top0 = t < 0 ? 0 : t;
                int bottom0 = b >= h ? h - 1 : b;

                // Bounds become inclusive offsets from the point. Example: x0 = 3 and gr = 5 give
                // l = -2, clipped to 0, so left = -3 and right = 5 when the image is wide enough.
                int right = right0 - x0;
                int bottom = bottom0 - y0;
                int top = top0 - y0;
                int left = left0 - x0;

                // Sized for the largest window with two ints per cell, so both buffers fit any gr;
                // gridSize 16 gives 2 * 33 * 33 = 2178.
                int matrixSize = 2 * (2 * maxGridSize + 1) * (2 * maxGridSize + 1);
                int[] output = pool.getIntArray(matrixSize);

                // The mask buffer lives on cont and is reused. Clearing deformType forces the
                // first mask to be built into it.
                if (cont.pooledBuffer == null) {
                    cont.pooledBuffer = pool.getIntArray(matrixSize);
                    cont.deformType = null;
                }

                int[] displacement;
                final float[] gridPoints = cont.warpCurve;
                displacement = cont.pooledBuffer;

                int x, y;

                // The mask row width depends on gr, so its layout changes with gr, which is why gr
                // is part of the cache key.
                int stride = 2 * gr + 1;

                // Deform mask caching.
                boolean needRegenerate = false;
                if (cont.deformType != type) {
                    needRegenerate = true;
                }

                // scratchA, scratchB and scratchC record the width, height and gr the cached mask
                // was built for; a change in any of them, or in type, rebuilds it.
                if (cont.scratchA != w || cont.scratchB != h || cont.scratchC != gr) {
                    needRegenerate = true;
                }
                if (needRegenerate) {
                    cont.deformType = type;
                    cont.scratchA = w;
                    cont.scratchB = h;
                    cont.scratchC = gr;
                    int cr = Math.min(r, maxGridSize);
                    for (int ly = -cr; ly <= cr; ly++) {
                        for (int lx = -cr; lx <= cr; lx++) {
                            int gridOffset = (gr + lx) + (gr + ly) * stride;
                            // g maps squared distance onto the warpCurve index range. Example:
                            // gridSize 16, gr 8 and cell (4, 0) give 16 * 16 / 64 = 4, while (8,
                            // 0) gives 16 and gets no displacement, so only cells strictly inside
                            // radius gr move.
                            int g = (lx * lx + ly * ly) * maxGridSize / (gr * gr);
                            int dx1 = 0;
                            int dy1 = 0;
                            if (g < maxGridSize) {
                                float amount = gridPoints[g] * 0x10000 * 0.1f;
                                // Displacement per deform type, by declaration order.
                                switch (type.ordinal()) {
                                    case 0:
                                        // Half the curve value on both axes, each capped at one
                                        // pixel.
                                        int weirdness
                                                = (int) (gridPoints[g] * 0x10000 * 0.5f);
                                        dx1 = Math.min(0x10000, weirdness);
                                        dy1 = Math.min(0x10000, weirdness);
                                        break;
                                    case 1:
                                        dx1 = dy1 = (int) amount;
                                        break;
                                    // Cases 2 and 3 displace along the offset from the centre with
                                    // opposite signs; cases 4 and 5 displace at right angles to
                                    // it, turning opposite ways.
                                    case 2:
                                        dx1 = (int) (lx * -amount);
                                        dy1 = (int) (-amount * ly);
                                        break;
                                    case 3:
                                        dx1 = (int) (lx * amount);
                                        dy1 = (int) (amount * ly);
                                        break;
                                    case 4:
                                        dx1 = (int) (ly * amount);
                                        dy1 = (int) (-amount * lx);
                                        break;
                                    case 5:
                                        dx1 = (int) (-amount * ly);
                                        dy1 = (int) (amount * lx);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            displacement[gridOffset << 1] = dx1;
                            displacement[(gridOffset << 1) + 1] = dy1;
                        }
                    }
                }

                // Results go to a separate buffer, so every sample in this window reads the map as
                // it was before this point.
                int[] out = output;

                for (y = top; y <= bottom; y++) {
                    for (x = left; x <= right; x++) {
                        int absX = x0 + x;
                        int absY = y0 + y;
                        int idx = absX + absY * w;
                        int gIdx = gr + x + (gr + y) * stride;

                        int xd1 = displacement[(gIdx << 1) + 0];
                        int yd1 = displacement[(gIdx << 1) + 1];
                        // Unmasked cells copy the current value, so the whole clipped block of out
                        // is filled before the copy back.
                        if (xd1 == 0 && yd1 == 0) {
                            out[gIdx << 1] = input[idx << 1];
                            out[(gIdx << 1) + 1] = input[(idx << 1) + 1];
                        } else {
                            // DEFORM_MOVE scales the mask by the mapped drag in whole pixels, e.g.
                            // mask 0x1999 (about 0.1) times dx = 20 gives about two pixels; other
                            // types except DEFORM_UNDO scale by count, so a merge of six points
                            // acts six times as strongly.
                            if (type == DeformType.DEFORM_MOVE) {
                                xd1 *= dx;
                                yd1 *= dy;
                            } else if (type != DeformType.DEFORM_UNDO) {
                                xd1 *= count;
                                yd1 *= count;
                            }

                            int cx, cy;
                            if (type == DeformType.DEFORM_UNDO) {
                                // For undo the x mask value sets a factor 1 - mask applied to both
                                // stored offsets, pulling them toward zero; mask 0x8000 halves
                                // them.
                                float wtf = 1.0f - xd1 / 65536.0f;
                                cx = (int) (input[idx << 1] * wtf);
                                cy = (int) (input[(idx << 1) + 1] * wtf);
                            } else {
                                // Parts of the image lock from sliding near its edge.
                                float d = 1;

                                // Within 0.2 * gr pixels of any edge the displacement fades
                                // linearly to zero. Example: gr = 10 gives border 2, so absX = 1
                                // gets d = 0.5 and absX = 0 gets d = 0.
                                float border = gr * 0.2f;

                                if (absX < border) {
                                    d = absX / border;
                                }
                                if (absY < border) {
                                    d = Math.min(d, absY / border);
                                }
                                if ((w - absX - 1) < border) {
                                    d = Math.min(d, (w - absX - 1) / border);
                                }
                                if ((h - absY - 1) < border) {
                                    d = Math.min(d, (h - absY - 1) / border);
                                }
                                xd1 *= d;
                                yd1 *= d;

                                cx = ((absX << 16) + xd1);
                                cy = ((absY << 16) + yd1);

                                // Bilinear sample of the current map at the displaced position.
                                if (cx < 0 || cy < 0 || cx >= (w - 1) << 16 || cy >= (h - 1) << 16) {
                                    cx = cy = 0;
                                } else {
                                    float ddx = (xd1 & 0xffff) / (float) 0x10000;
                                    float ddy = (yd1 & 0xffff) / (float) 0x10000;
                                    int iidx = ((cy >> 16) * w + (cx >> 16)) * 2;
                                    int below = w * 2 + iidx;
                                    float topX = (input[iidx + 2] - input[iidx]) * ddx + input[iidx];
                                    float bottomX = (input[below + 2] - input[below]) * ddx + input[below];
                                    float topY = (input[iidx + 3] - input[iidx + 1]) * ddx + input[iidx + 1];
                                    float bottomY = (input[below + 3] - input[below + 1]) * ddx + input[below + 1];
                                    cx = (int) ViewUtils.lerpScaled(bottomX, topX, ddy, topX);
                                    cy = (int) ViewUtils.lerpScaled(bottomY, topY, ddy, topY);
                                }

                                // The new value is the existing offset sampled at the displaced
                                // spot plus the new displacement, so successive points compose.
                                cx += xd1;
                                cy += yd1;
                            }

                            // Keep the sampled position inside the image.
                            int bx = (cx >> 16) + x0 + x;
                            int by = (cy >> 16) + y0 + y;
                            if (bx < 0) {
                                cx = (0 - x0 - x) << 16;
                            } else if (bx >= w) {
                                cx = (w - 1 - x0 - x) << 16;
                            }

                            if (by < 0) {
                                cy = (0 - y0 - y) << 16;
                            } else if (by >= h) {
                                cy = (h - 1 - y0 - y) << 16;
                            }

                            out[gIdx << 1] = cx;
                            out[(gIdx << 1) + 1] = cy;
                        }
                    }
                }

                // Copy the warped block back into the displacement map.
                for (y = top; y <= bottom; y++) {
                    // Each row starts at mask cell (left, y), matching gIdx * 2, and only the
                    // clipped columns left to right are copied.
                    System.arraycopy(out, ((y + gr) * stride + left + gr) * 2, input,
                            ((y0 + y) * w + x0 + left) * 2,
                            (right - left + 1) * 2);
                }

                pool.freeIntArray(output);
                continue;
            }
        }

        cont.renderOverlays();
        return cont.outputBitmap;
    }


    /**
     * range must be non-empty and all of one type, as the grouping in deformBitmap ensures.
     * Position and radius are averaged with integer division while dx and dy are summed, so a
     * group keeps its total drag; count records the group size. Example: x 2 and 5 give 3, dx 4
     * and 6 give 10.
     */
    public static MeshPoint.Builder mergeStrokes(List<MeshPoint> range) {
        MeshPoint.Builder merged = MeshPoint.newBuilder();
        DeformType type = range.get(0).getType();
        merged.setType(type);
        for (MeshPoint point : range) {
            merged.setX(merged.getX() + point.x);
            merged.setY(merged.getY() + point.y);
            merged.setDx(merged.getDx() + point.dx);
            merged.setDy(merged.getDy() + point.dy);
            merged.setRadius(merged.getRadius() + point.radius);
        }
        merged.setCount(range.size());
        merged.setX(merged.getX() / range.size());
        merged.setY(merged.getY() / range.size());
        merged.setRadius(merged.getRadius() / range.size());
        return merged;
    }

    /** The template the settings come from: none loaded yet, in the config's templates folder. */
    public final Source source;

    public WarpProcessor(WarpConfig config) {
        this.config = config;
        this.source = new Source(null, config.templatesDir);
    }

    public static class Source {
        public final String name;
        public final String directory;

        public Source(String name, String directory) {
            this.name = name;
            this.directory = directory;
        }

        public String getName() {
            return name;
        }

        public String getDirectory() {
            return directory;
        }
    }

    /**
     * Builds one DeformFrame per spec, in order; a spec whose construction throws is left out, so
     * the list can be shorter than specs.
     */
    public static List<DeformFrame> createItems(
            List<DeformSpec> specs, Context context) {
        List<DeformFrame> items = new ArrayList<DeformFrame>();
        for (DeformSpec spec : specs) {
            try {
                items.add(new DeformFrame(spec, context));
            } catch (Exception e) {
            }
        }
        return items;
    }
}
