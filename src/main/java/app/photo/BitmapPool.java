/*
 * Hands out reusable bitmaps and int arrays from two soft-reference pools. When a request can't be
 * served from a pool, it allocates a new one and retries after garbage collection if memory runs
 * out. Callers obtain items with getBitmap, obtainBitmap, getIntArray or the copy and scale
 * helpers, draw through getCanvas, and return items with freeBitmap or freeIntArray so later
 * requests of the same shape can reuse them. All copies are drawn with one shared Paint in SRC
 * mode. Most instance methods lock on the pool, and clear clears both pools and drops the canvas
 * and shader caches.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.common.AppLogger;

import app.core.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pool of bitmaps and int arrays.
 * Reusing large objects enables us to avoid GC time.
 */
public class BitmapPool {
    public static BitmapPool instance;
    /**
     * Shared by every copy and scale. SRC mode overwrites target pixels, alpha included, instead
     * of blending, and filtering smooths scaled draws.
     */
    public final Paint paint;
    /**
     * Set to false in the constructor. When true, each created bitmap is tracked by a
     * PooledBitmapRef and a ReferenceCleaner thread is started.
     */
    public final boolean debug;
    /**
     * Queue on which tracking references are enqueued once their bitmaps are collected; null
     * unless debug is set.
     */
    public final ReferenceQueue<Bitmap> referenceQueue;
	/**
	 * Holds one Canvas per bitmap for getCanvas. Keys are weak and each Canvas is held through a
	 * WeakReference, because the Canvas refers to its bitmap and a strongly held value would keep
	 * its WeakHashMap key reachable.
	 */
	public final Map<Bitmap, WeakReference<Canvas>> canvases;
    /**
     * Same weak layout as canvases, for shaders; in this class it is only emptied, by clear.
     */
    public final Map<Bitmap,WeakReference<BitmapShader>> shaders;
    /**
     * Created in the field initializer, before the constructor body runs; both strategies are
     * handed this pool.
     */
    public final SoftRefPool<Bitmap> bitmapStrategy = new BitmapPoolStrategy(this);
    public final SoftRefPool<int[]> intArrayStrategy = new IntArrayPoolStrategy(this);
    /**
     * Tracking entries keyed by bitmap; null unless debug is set.
     */
    public final Map<Bitmap, PooledBitmapRef> references;
	
	/**
	 * Weak handle on a created bitmap, registered with the queue. It carries a readable
	 * description and a freed flag that freeBitmap sets.
	 */
	private static class PooledBitmapRef extends WeakReference<Bitmap> {
		/**
		 * Incremented once per instance, so descriptions read Bitmap #1, Bitmap #2 and so on.
		 */
		public static int instanceCount = 0;
        public volatile boolean freed;
        public final String description;
		
		public PooledBitmapRef(final Bitmap referent, final ReferenceQueue<Bitmap> q) {
			super(referent, q);
			++instanceCount;
            description = describeBitmap(referent, "Bitmap #" + instanceCount);
		}

        public static boolean isFreed(final PooledBitmapRef ref) {
            return ref.freed;
        }

        public static boolean setFreed(final PooledBitmapRef ref, final boolean freed) {
            return ref.freed = freed;
        }

        public static String getDescription(final PooledBitmapRef ref) {
            return ref.description;
        }
	}
	
	/**
	 * The debug-only structures stay null when debug is off, so any code touching references or
	 * referenceQueue must check debug first.
	 */
	public BitmapPool() {
        Preconditions.check();
        debug = false;
		paint = new Paint();
		referenceQueue = debug ? new ReferenceQueue<Bitmap>() : null;
        references = debug ? new WeakHashMap<Bitmap, PooledBitmapRef>() : null;
		canvases = new WeakHashMap<>();
        shaders = new WeakHashMap<>();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setFilterBitmap(true);

        if (debug) {
            new ReferenceCleaner().start();
        }
	}

    /**
     * Builds a one-line summary. For example, a mutable, unrecycled 640x480 ARGB_8888 bitmap with
     * prefix "Bitmap #3" gives [Bitmap #3, 640x480 ARGB_8888].
     */
    public static String describeBitmap(final Bitmap bitmap, final String prefix) {
        final StringBuilder result = new StringBuilder();
        result.append('[').append(prefix).append(", ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight());
        result.append(' ').append(bitmap.getConfig());
        if (!bitmap.isMutable()) {
            result.append(", immutable");
        }
        if (bitmap.isRecycled()) {
            result.append(", recycled");
        }
        result.append(']');
        return result.toString();
    }

	/**
	 * Lazily creates the shared pool under the class lock, so concurrent first calls through here
	 * get the same instance.
	 */
	public static synchronized BitmapPool getInstance() {
		if (instance == null) {
			instance = new BitmapPool();;
		}
		return instance;
	}

    /**
     * Reports runtime heap figures divided by 1024*1024; for example, 50331648 free bytes shows as
     * 48.00MB.
     */
    public static String memoryStats() {
        final Runtime runtime = Runtime.getRuntime();
        final float M = 1024 * 1024f;
        final float freeMem = runtime.freeMemory()/ M, totalMem = runtime.totalMemory()/ M, maxMem = runtime.maxMemory()/M;

        return String.format("memory free: %.2fMB, total: %.2fMB, max: %.2fMB", freeMem, totalMem, maxMem);
    }

    /**
     * Lists at most three stack frames, each on its own indented line. Frames whose text begins
     * with the given class-name prefix are skipped and don't count toward the three.
     */
    public static String callerTrace() {
        final StackTraceElement[] trace = new Throwable().getStackTrace();
        final StringBuilder result = new StringBuilder();
        int lines = 0, index = 0;
        while (lines < 3 && index < trace.length) {
            final String curLine = trace[index].toString();
            ++index;
            if (curLine.startsWith("com.appspot.swisscodemonkeys.image.BitmapPool")) {
                continue;
            }
            result.append("\n    ").append(curLine);
            ++lines;
        }
        return result.toString();
    }

    /**
     * Same as obtainBitmap with ARGB_8888 and no erase, so a reused bitmap keeps its old pixels.
     */
    public synchronized Bitmap getBitmap(int width, int height) {
        return obtainBitmap(width, height, Bitmap.Config.ARGB_8888, false);
	}

    public synchronized Bitmap getBitmapWithConfig(int width, int height, Bitmap.Config config) {
        return obtainBitmap(width, height, config, false);
    }

    /**
     * Tries the bitmap pool first with width, height and the config's ordinal, which line up with
     * the checks in BitmapPoolStrategy.isReusable. Only on a miss does it allocate through
     * createBitmap.
     */
    public synchronized Bitmap obtainBitmap(int width, int height, Bitmap.Config config, boolean needsErase) {
        Bitmap bitmap = bitmapStrategy.take(width, height, config.ordinal());
        if (bitmap == null) {
            bitmap = createBitmap(width, height, config);
        } else {
            // A pooled bitmap still holds whatever was last drawn into it; erasing to 0 makes
            // every pixel transparent black.
            if (needsErase) {
                bitmap.eraseColor(0);
            }
            if (debug) {
            }
        }
        return bitmap;
    }

    public synchronized
    int[] getIntArray(int size) {
        // Only the first key carries meaning for int arrays; a cached array comes back with its
        // old contents.
        final int[] cached = intArrayStrategy.take(size, 0, 0);
        if (cached != null) {
            return cached;
        }
        try {
            return new int[size];
        } catch (OutOfMemoryError e) {
            System.gc();
            return new int[size];
        }
    }

    /**
     * Allocates outside the pool. After a first OutOfMemoryError it clears the pool, then makes up
     * to three collect-and-retry attempts, and finally one more try whose error propagates, for at
     * most five allocations. It isn't synchronized itself, but its shown callers are.
     */
    public final Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            // Clearing first means the pool no longer holds its items and canvases before the
            // retries.
            clear();
            boolean ok = false;
            int attempt = 0;
            while (!ok && attempt < 3) {
                System.gc();
                try {
                    result = Bitmap.createBitmap(width, height, config);
                    ok = true;
                } catch (OutOfMemoryError ee) {
                    ++attempt;
                }
            }
            if (!ok) {
                System.gc();
                result = Bitmap.createBitmap(width, height, config);
            }
        }
        if (debug) {
            final PooledBitmapRef ref = new PooledBitmapRef(result, referenceQueue);
            references.put(result, ref);
        }
        return result;
    }

    public synchronized Bitmap copyBitmap(final Bitmap bitmap) {
        return copyBitmapScaled(bitmap, false);
    }

    /**
     * Both branches produce a copy of the full source. With bestQuality set, it retries at a
     * smaller scale after each OutOfMemoryError: 1, 0.75, 0.5625 and so on down to about 0.1001,
     * nine attempts in all. The next factor, about 0.075, falls below 0.1 and the error is
     * rethrown.
     */
    public synchronized Bitmap copyBitmapScaled(final Bitmap bitmap, boolean bestQuality) {
        if (!bestQuality) {
            final Bitmap result = createCompatibleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            getCanvas(result).drawBitmap(bitmap, 0, 0, paint);
            return result;
        } else {
            float factor = 1f;
            while (true) {
                try {
                    return scaleBitmap(bitmap, factor);
                } catch (OutOfMemoryError e) {
                    factor *= 0.75f;
                    if (factor < 0.1) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Always returns ARGB_8888 at the given size, whatever the source config. It requests an erase
     * only when the source isn't ARGB_8888, which includes a source whose getConfig returns null.
     */
    public final Bitmap createCompatibleBitmap(final Bitmap bitmap, final int width, final int height) {
        final boolean needsErase = bitmap.getConfig() != Bitmap.Config.ARGB_8888;
        return obtainBitmap(width, height, Bitmap.Config.ARGB_8888, needsErase);
    }

    /**
     * Sides are rounded, so a 1000x750 source at 0.75 becomes 750x563. A factor so small that a
     * side rounds to 0 makes Bitmap.createBitmap throw IllegalArgumentException. The whole source
     * is stretched into the target rectangle.
     */
    public synchronized Bitmap scaleBitmap(final Bitmap bitmap, float factor) {
        final Rect dstRect = new Rect(0, 0, Math.round(bitmap.getWidth() * factor), Math.round(bitmap.getHeight() * factor));
        final Bitmap result = createCompatibleBitmap(bitmap, dstRect.width(), dstRect.height());
        getCanvas(result).drawBitmap(bitmap, null, dstRect, paint);
        return result;
    }

    /**
     * Returns the bitmap to the pool, where it may be handed out again, so the caller must stop
     * using it. A null bitmap is ignored. When put reports the bitmap as already pooled, a log
     * line is written instead.
     */
    public synchronized void freeBitmap(final Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
        String name = null;
        PooledBitmapRef ref = null;
		if (debug) {
			ref = references.get(bitmap);
			if (ref != null) {
				PooledBitmapRef.setFreed(ref, true);
			}
			name = (ref == null ? describeBitmap(bitmap, "Unknown") : PooledBitmapRef.getDescription(ref));
		}
        final boolean debug = this.debug;
        if (bitmapStrategy.put(bitmap)) {
        } else {
			AppLogger.d("Trying to free " + name + ", which was already freed.");
		}
    }

    public synchronized void freeIntArray(int[] array) {
        if (array == null) {
            return;
        }
        if (!intArrayStrategy.put(array)) {
            AppLogger.d("Trying to free int array that is already freed.");
        }
    }

	/**
	 * Reuses the Canvas cached for this bitmap and creates a new one when none is cached or the
	 * old one was collected. Canvas construction requires a mutable bitmap.
	 */
	public synchronized Canvas getCanvas(final Bitmap bitmap) {
		Canvas canvas = null;
		final WeakReference<Canvas> ref = canvases.get(bitmap);
		if (ref != null) {
			canvas = ref.get();
		}
		if (canvas == null) {
			canvas = new Canvas(bitmap);
			canvases.put(bitmap, new WeakReference<>(canvas));
		}

        return canvas;
	}

    /**
     * Also called by createBitmap when memory runs out.
     */
    public synchronized void clear() {
        bitmapStrategy.clear();
		canvases.clear();
        shaders.clear();
        intArrayStrategy.clear();
    }

	/**
	 * Daemon thread, so it doesn't keep the process alive. It blocks on the reference queue
	 * indefinitely, logs interrupts and keeps looping; it is started only in debug mode.
	 */
	private class ReferenceCleaner extends Thread {

		ReferenceCleaner() {
			setPriority(Thread.MAX_PRIORITY);
			setName("BitmapPool");
			setDaemon(true);
		}

		@Override
		public void run() {
			while (true) {
				try {
					final PooledBitmapRef ref = (PooledBitmapRef) referenceQueue.remove();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
			}
		}
	}


}
