/*
 * Shows a head image over which touch strokes are painted into the inherited paint bitmap, with a
 * razor sprite that follows the finger and hair particles that spawn while the finger moves over
 * unpainted areas. onGestureStart begins a stroke, starts or resumes a looping sound, builds the
 * particle system on first use and tells listeners that painting began. onGestureMove smooths the
 * swipe direction for the razor angle, samples the paint bitmap through setRegenerate and flushes
 * buffered stroke points. onGestureEnd flushes or discards the stroke, pauses the sound and stops
 * respawning. drawDrawable renders the image, razor and particles and keeps requesting frames
 * while particles live, sharing hairSystem and its gravity budget with setRegenerate.
 */
package com.appspot.swisscodemonkeys.libbald;

import app.common.AppLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.core.DisplayUtil;

import app.photo.BitmapPool;
import app.bald.R;
import app.bald.BaldEffectPresenter;
import app.bald.ParticleSystem;
import app.bald.ShaveListener;
import app.bald.SoundPlayer;
import app.bald.TutorialController;
import app.face.warp.DefaultWarpConfig;
import app.face.warp.DeformOptions;
import app.zoom.view.PaintImageView;

import java.util.ArrayList;
import java.util.List;

/** A view that displays a picture of a head and allows you to 'shave' it by painting over it.
 */
public class ShaveHeadView extends PaintImageView {
	public static final String TAG = ShaveHeadView.class.getSimpleName();

	/**
	 * Marker type only; every loop over listeners casts each entry to ShaveListener, so registered
	 * listeners must be of that type.
	 */
	public static interface HeadListener {
	}

	/**
	 * Holds a reusable paint and two rects so setRegenerate allocates none of them on each move.
	 */
	private class ShaveSampler {
		public final Paint paint = new Paint();
		public final Rect srcRect = new Rect();
		public final Rect dstRect = new Rect();

		public ShaveSampler() {
			// SRC copies pixels, alpha included, instead of blending over the pooled bitmap's old
			// content, so the sampled alpha matches the paint bitmap.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			paint.setFilterBitmap(true);
		}

		public final boolean isPixelPainted(Bitmap bitmap, int x, int y) {
			// x and y are image coordinates; subtracting srcRect's corner maps them into the
			// sampled window, e.g. image x 110 with srcRect.left 90 reads column 20.
			int pixel = bitmap.getPixel(x - srcRect.left, y - srcRect.top);
			// Only alpha 240 or more counts as painted, so soft stroke edges read as unshaved.
			return Color.alpha(pixel) >= 0xf0;
		}
	}

	public static Bitmap paintBitmapOf(ShaveHeadView shaveHeadView) {
		return shaveHeadView.getPaintBitmap();
	}

	public final List<HeadListener> listeners = new ArrayList<HeadListener>();
	public final ShaveSampler shaveSampler;
	public boolean muted = false;

	public float headSize;

	/**
	 * Exponentially smoothed per-move delta in image units; swipeAngle is its direction in radians
	 * and sets the razor rotation.
	 */
	public float smoothedDx, smoothedDy;
	public float swipeAngle;

	public ParticleSystem hairSystem;
	public Bitmap hairParticleSprite;

	/**
	 * Milliseconds of the last advanced frame; 0 means no animation is running, so the next frame
	 * uses an elapsed time of 0.
	 */
	public long lastFrameTime;

	public final Matrix transformMatrix = new Matrix();
	public final Paint spritePaint = new Paint();

	public Bitmap razorBitmap;

	public ShaveHeadView(Context context) {
		this(context, null);
	}

	public ShaveHeadView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		spritePaint.setFilterBitmap(true);

		shaveSampler = new ShaveSampler();
		lastFrameTime = 0;

		// Razor sprite decoded once per view and drawn each frame by drawDrawable.
		razorBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.razor_shade);

		setFingerRadius(DisplayUtil.dpToPx(24f));
		setDrawDefaultCursor(false);
	}

	public void setHeadSize(float headSize) {
		this.headSize = headSize;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void addListener(HeadListener listener) {
		listeners.add(listener);
	}

	/**
	 * The touch counts as shaved only when the centre and the four edge points of the finger
	 * circle are all painted. A touch outside the paint bitmap counts as shaved. While it is
	 * unshaved, enabled lets dead particles respawn, and gravity grows by gravityDelta as a
	 * respawn budget. drawDrawable spends one unit per respawn.
	 */
	private void setRegenerate(float gravityDelta) {
		if (hairSystem != null) {

			boolean isShaved = true;
			// Finger radius in image pixels; the sampled window is a square of side about 2 * size
			// + 1.
			float size = toImageRadius(getFingerRadius());
			float touchX = getImageTouchX();
			float touchY = getImageTouchY();

			ShaveSampler sampler = shaveSampler;
			Bitmap paintBitmap = paintBitmapOf(ShaveHeadView.this);
			int posX = Math.round(touchX);
			int posY = Math.round(touchY);
			// A touch centre outside the paint bitmap skips sampling, leaving isShaved true so no
			// budget is added.
			if (posX >= 0 && posY >= 0 && posX < paintBitmap.getWidth() && posY < paintBitmap.getHeight()) {
				// The window is clamped to the bitmap; e.g. touch (100, 100) with size 10 gives
				// left 90 and right 110, a 21 by 21 pooled bitmap; near an edge the window shrinks
				// and the side samples lie on that edge.
				int left = Math.max(0, Math.round(touchX - size));
				int right = Math.min(paintBitmap.getWidth() - 1, Math.round(touchX + size));
				int top = Math.max(0, Math.round(touchY - size));
				int bottom = Math.min(paintBitmap.getHeight() - 1, Math.round(touchY + size));
				Bitmap bitmap = BitmapPool.getInstance().getBitmap(right+1 - left, bottom+1 - top);
				sampler.srcRect.set(left, top, right + 1, bottom + 1);
				sampler.dstRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				Canvas bitmapCanvas = BitmapPool.getInstance().getCanvas(bitmap);
				bitmapCanvas.drawBitmap(paintBitmap, sampler.srcRect, sampler.dstRect, sampler.paint);

				// Samples the centre and the clamped left, right, top and bottom midpoints; any
				// one below the alpha threshold marks the spot unshaved.
				if (!sampler.isPixelPainted(bitmap, posX, posY) ||
					!sampler.isPixelPainted(bitmap, left, posY) ||
					!sampler.isPixelPainted(bitmap, right, posY) ||
					!sampler.isPixelPainted(bitmap, posX, top) ||
					!sampler.isPixelPainted(bitmap, posX, bottom)) {
					isShaved = false;
				}

				// The pooled bitmap goes back only after the last pixel read.
				BitmapPool.getInstance().freeBitmap(bitmap);
			}

			// Respawning follows the latest sample, so reaching a fully painted spot stops new
			// particles even with budget left; the budget itself is not reset.
			hairSystem.enabled = !isShaved;
			if (!isShaved) {
				hairSystem.gravity += gravityDelta;
			}
		}
	}

	// Below the head.
	public void drawBelowHeadBackground(Matrix matrix) {
        // Fills from the head line downward, reaching 1000 units past the left, right and bottom
        // edges of the default warp area.
        DeformOptions options = new DeformOptions(DefaultWarpConfig.DEFAULT);
        RectF background = new RectF();
        background.top = computeHeadLine(options);
        background.left = -1000;
        background.right = options.width + 1000;
        background.bottom = options.height + 1000;

        drawClippedRect(matrix, background, getBackgroundPaint());
    }

    /**
     * Blends the y anchor and y offset at 65 to 35; e.g. anchors[1] 200 and offsets[1] 100 give
     * 130 + 35 = 165.
     */
    public final float computeHeadLine(DeformOptions options) {
        float yFactor = 0.65f;
        float hairFactor = 0.35000002f;
        float pos = yFactor * options.anchors[1] + hairFactor * options.offsets[1];

        return pos;
    }

    // Over the head.
    public void drawForeground(Matrix matrix) {
        // Returns without drawing while no paint bitmap exists; drawClippedRect itself checks only
        // the canvas.
        final boolean ready = getPaintBitmap() != null;

        if (!ready) {
            AppLogger.warn("Paint bitmap is null");
        }

        if (!ready) {
            return;
        }
        DeformOptions options = new DeformOptions(DefaultWarpConfig.DEFAULT);
        RectF aboveHeadRect = createAboveHeadRect(options);
        drawClippedRect(matrix, aboveHeadRect, getForegroundPaint());
    }

    public void drawAboveHeadBackground(Matrix matrix)
    {
        DeformOptions options = new DeformOptions(DefaultWarpConfig.DEFAULT);
        RectF backgroundRect = createAboveHeadRect(options);
        drawClippedRect(matrix, backgroundRect, getBackgroundPaint());
    }

    // Everything above the head line.
    public final RectF createAboveHeadRect(DeformOptions options) {
        RectF aboveHeadRect = new RectF();
        aboveHeadRect.bottom = computeHeadLine(options);
        aboveHeadRect.left = -1 - 999;
        aboveHeadRect.right = options.width + 1000;
        aboveHeadRect.top = -1 - 999;

        return aboveHeadRect;
    }


	@Override
	public void drawDrawable(Canvas canvas) {
		//Draw the image.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);

		// headSize 500 gives scale 1 and 250 gives 0.5; both the razor and every hair sprite use
		// it.
		final float scale = headSize / 2f / 250f;

		if (shouldDrawCursor()) {
			// Moves sprite point (290, 60) to the origin so rotation by swipeAngle (radians turned
			// into degrees) and scaling pivot there, then places that point at the touch.
			transformMatrix.setTranslate(-290, -60);
			transformMatrix.postRotate((float)(swipeAngle / Math.PI * 180.0));
			transformMatrix.postScale(scale, scale);
			transformMatrix.postTranslate(getImageTouchX(), getImageTouchY());
			canvas.drawBitmap(razorBitmap, transformMatrix, spritePaint);
		}

		long timeNow = getCurrentTime();
		// First frame after idle: elapsed becomes 0, so particles don't jump by the idle time.
		if (lastFrameTime == 0) {
			lastFrameTime = timeNow;
		}

		//Draw the particles.
		if (hairSystem != null) {
			float posX = getImageTouchX();
			float posY = getImageTouchY();

			hairSystem.originX = posX;
			hairSystem.originY = posY;

			for (int i = 0; i < hairSystem.particles.length; i++) {
				ParticleSystem.Particle particle = hairSystem.particles[i];
				if (ParticleSystem.Particle.getLife(particle) >= 0) {
					// Without a sprite, each live particle shows as a 5 px circle drawn with
					// debugPaint.
					if (hairSystem.bitmap == null) {
						canvas.drawCircle(particle.x, particle.y, 5.0f, hairSystem.debugPaint);
					} else {
						// A new random angle around the sprite centre on every frame, so hairs
						// keep no fixed orientation.
						hairSystem.matrix.setRotate((float) (Math.random() * 360.0),
								hairSystem.bitmap.getWidth() / 2, hairSystem.bitmap.getHeight() / 2);
						hairSystem.matrix.postScale(scale, scale);
						hairSystem.matrix.postTranslate(particle.x, particle.y);
						canvas.drawBitmap(hairSystem.bitmap, hairSystem.matrix, hairSystem.bitmapPaint);
					}
				}
			}

			//Advance the particles.
			long elapsed = timeNow - lastFrameTime;
			boolean particlesLeft = false;
			for (int i = 0; i < hairSystem.particles.length; i++) {
				ParticleSystem.Particle particle = hairSystem.particles[i];
				boolean dead = ParticleSystem.Particle.getLife(particle) < 0;
				if (!dead) {
					RectF bounds = hairSystem.bounds;
					// Leaving bounds kills the particle at once, which makes it eligible for
					// respawn in this same pass.
					if (bounds != null && !bounds.contains(particle.x, particle.y)) {
						ParticleSystem.Particle.setLife(particle, -1);
						dead = true;
					}
				}

				if (dead) {
					// Dead particles are only respawned while shaving and while there is budget left.
					if (!hairSystem.enabled) {
						continue;
					}
					float gravity = hairSystem.gravity;
					// The negated test also skips a NaN budget.
					if (!(gravity > 0.0f)) {
						continue;
					}
					hairSystem.gravity = gravity - 1.0f;
					hairSystem.resetParticle(particle);
				}

				if (particle.jitter != 0) {
					int jitter = particle.jitter;
					// Adds a random integer of about plus or minus jitter / 2 to vx and vy; jitter
					// 20 gives -10 to 9.
					particle.vx += (int) (Math.random() * jitter) - jitter / 2;
					jitter = particle.jitter;
					ParticleSystem.Particle.addVy(particle, (int) (Math.random() * jitter) - jitter / 2);
				}

				float dt = elapsed;
				// Velocities are per millisecond: position moves by v * elapsed and vy grows by
				// speed * elapsed, so hairSystem.speed acts as a steady pull along y.
				ParticleSystem.Particle.addX(particle, particle.vx * dt);
				ParticleSystem.Particle.addY(particle, particle.vy * dt);
				ParticleSystem.Particle.addVy(particle, hairSystem.speed * dt);
				particle.timeLeft = (int) (particle.timeLeft - elapsed);
				// alpha drops by spawnX once per frame, not per millisecond, and is clamped at 0.
				particle.alpha -= hairSystem.spawnX;
				if (particle.alpha < 0) {
					ParticleSystem.Particle.setAlpha(particle, 0);
				}
				// Set for any particle still alive or just respawned.
				particlesLeft = true;
			}

			// Frames are requested only while some particle moves; otherwise the clock resets to 0
			// so a later start uses an elapsed time of 0.
			if (particlesLeft) {
				postInvalidate();
				lastFrameTime = timeNow;
			} else {
				lastFrameTime = 0;
			}
		}
	}

	@Override
	public void onGestureMove() {
		final float smoothFactor = 25 * DisplayUtil.density;
		final float smoothMinRadius = 10 * DisplayUtil.density;

		float deltaX = getImageTouchX() - getLastImageTouchX();
		float deltaY = getImageTouchY() - getLastImageTouchY();

		float dist = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		// Weight kept for the old direction: a move of 0 keeps it fully and a move of 25 dp in
		// image units halves it, so fast swipes turn the razor quickly while small jitter barely
		// rotates it.
		float newSmooth = 1.0f / (dist / toImageRadius(smoothFactor) + 1.0f);
		smoothedDx = smoothedDx * newSmooth + deltaX * (1-newSmooth);
		smoothedDy = smoothedDy * newSmooth + deltaY * (1-newSmooth);

		swipeAngle = (float)Math.atan2(smoothedDy, smoothedDx);

		// Adds one respawn unit per 30 dp of image-space travel, e.g. 60 dp adds 2, but only while
		// the spot is unshaved.
		setRegenerate(dist / toImageRadius(30.0f * DisplayUtil.density));

		float smoothDist = toImageRadius(smoothMinRadius);
		float touchX = getImageTouchX();
		float touchY = getImageTouchY();
		// An empty buffer gives a distance of -1, so the distance test can't flush it.
		PointF firstPoint = strokeBuffer.count == 0 ? null : strokeBuffer.points.get(0);
		if (firstPoint == null) {
			dist = -1.0f;
		} else {
			float dx = firstPoint.x - touchX;
			float dy = firstPoint.y - touchY;
			dist = (float)Math.sqrt(dx * dx + dy * dy);
		}
		// Buffered points are flushed once the finger is more than 10 dp in image units from the
		// first one, or when the buffer is full, before the new point is added.
		if (dist > smoothDist) {
			drawStroke(true);
		} else {
			if (strokeBuffer.count >= strokeBuffer.capacity) {
				drawStroke(true);
			}
		}

		strokeBuffer.addPoint(getImageTouchX(), getImageTouchY());

		//Draw the new stroke.
		invalidate();

		// The image-space size of one screen unit, passed with the touch point to each listener.
		final float pressure = toImageRadius(1f);
		for (HeadListener listener : listeners) {
			((ShaveListener) listener).onHeadMoved(getImageTouchX(), getImageTouchY(), pressure);
		}
	}

	@Override
	public void onGestureStart() {
		touchActive = true;

		strokeBuffer.addPoint(getImageTouchX(), getImageTouchY());

		//Draw the new stroke.
		invalidate();

		//Start or resume the looping shaving sound.
		if (!muted) {
			SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
			if (soundPlayer.soundPool != null) {
				// streamId 0 means the sound never started, so it plays looping forever (-1) at
				// full volume; otherwise the paused stream resumes. Muting only blocks starting,
				// while onGestureEnd pauses regardless.
				if (soundPlayer.streamId != 0) {
					soundPlayer.soundPool.resume(soundPlayer.streamId);
				} else {
					soundPlayer.streamId = soundPlayer.soundPool.play(soundPlayer.soundId, 1f, 1f, 1, -1, 1.0f);
				}
			}
		}

		// On the first touch this runs before the particle system exists, so it changes nothing
		// then.
		setRegenerate(1);

		// Built once, on the first touch after a sprite is set: 20 particles bounded by the view
		// size and disabled, so nothing respawns until a move finds unshaved hair; all particles
		// are reset up front.
		if (hairSystem == null && hairParticleSprite != null) {
			int width = getWidth();
			int height = getHeight();

			float posX = getImageTouchX();
			float posY = getImageTouchY();

			hairSystem = new ParticleSystem(20, width / 2, height / 2, width, height);
			hairSystem.scale = 0.15f;
			hairSystem.direction = 0;
			hairSystem.spread = 360;
			hairSystem.speed = 0.001f;
			hairSystem.lifeSpan = 2815;
			hairSystem.initialRotation = 0;
			hairSystem.angleJitter = 20;
			hairSystem.spinJitter = 20;
			hairSystem.color = 0;
			hairSystem.originX = posX;
			hairSystem.originY = posY;
			hairSystem.maxTint = 10000;
			hairSystem.emitRadius = 0;
			hairSystem.spawnX = 0;
			hairSystem.bounds = new RectF(0, 0, width, height);
			hairSystem.enabled = false;

			for (int i = 0; i < hairSystem.particles.length; ++i) {
				hairSystem.resetParticle(hairSystem.particles[i]);
			}

			hairSystem.bitmap = hairParticleSprite;
		}

		toImageRadius(1.0f);

		for (HeadListener listener : listeners) {
			getImageTouchX();
			getImageTouchY();

			// Puts each listener's presenter into painting mode and ends any tutorial still
			// running.
			BaldEffectPresenter presenter = ((ShaveListener) listener).activity.presenter;
			presenter.setPainting(true);
			presenter.onResult(true);
			TutorialController tutorialController = presenter.tutorial;
			if (tutorialController.isRunning()) {
				tutorialController.finishTutorial();
			}
		}
	}

	@Override
	public void onGestureEnd(boolean committed) {
		touchActive = false;
		// An uncommitted end draws the remaining buffered points; a committed one drops them by
		// zeroing count.
		if (committed == false) {
			drawStroke(false);
		} else {
			strokeBuffer.count = 0;
		}

		//Draw the new stroke.
		invalidate();

		//Pause the shaving sound.
		SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
		// streamId is kept, so the next start resumes this stream instead of playing a new one.
		if (soundPlayer.streamId != 0 && soundPlayer.soundPool != null) {
			soundPlayer.soundPool.pause(soundPlayer.streamId);
		}

		if (hairSystem != null) {
			// Stops respawns only; live particles keep animating in drawDrawable until they die.
			hairSystem.enabled = false;
		}

		float radius = toImageRadius(1.0f);
		for (HeadListener listener : listeners) {
			((ShaveListener)listener).onShaveStateChanged(committed, radius);
		}
	}

	public void copyIntoPaintBitmap(Bitmap shaveBitmap) {
		Bitmap paintBitmap = this.getPaintBitmap();
		Canvas paintBitmapCanvas = this.getPaintCanvas();

		if (paintBitmap == null || paintBitmapCanvas == null) {
			AppLogger.error("Paint bitmap/canvas is null");
			return;
		}

		// Sizes must match exactly; on a mismatch the paint bitmap stays untouched.
		if (shaveBitmap.getWidth() != paintBitmap.getWidth() || shaveBitmap.getHeight() != paintBitmap.getHeight()) {
			AppLogger.error("Stored bitmap is not the same size as the paint bitmap");
			return;
		}

		//Copy the bitmap over the paint bitmap.
		paintBitmap.eraseColor(0);
		// The paint bitmap was cleared to transparent first because the default Paint blends over
		// it, so old strokes would otherwise show through transparent parts of shaveBitmap.
		paintBitmapCanvas.drawBitmap(shaveBitmap, 0, 0, new Paint());
	}

	/**
	 * The save and restore pair limits the matrix to this one rect; afterwards the view is
	 * invalidated so the change shows.
	 */
	public final void drawClippedRect(Matrix matrix, RectF rect, Paint p) {
		Canvas paintCanvas = this.getPaintCanvas();
		if (paintCanvas == null) {
			AppLogger.warn("paintCanvas is null");
			return;
		}
		paintCanvas.save();
		paintCanvas.concat(matrix);

		// Cancel the canvas transform for the shader.
		if (p.getShader() != null) {
			// The inverse stays set on the paint's shader after the call.
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			p.getShader().setLocalMatrix(inverse);
		}

		paintCanvas.drawRect(rect, p);
		paintCanvas.restore();

		invalidate();
	}

	/**
	 * Wall-clock milliseconds for frame timing; lastFrameTime uses 0 as its idle marker.
	 */
	public long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public void setHairParticleSprite(Bitmap hairParticleSprite) {
		this.hairParticleSprite = hairParticleSprite;
	}

	public float getHeadSize() {
		return headSize;
	}

	public boolean isMuted() {
		return muted;
	}
}
