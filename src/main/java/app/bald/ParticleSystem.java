/*
 * A 2D particle emitter: public settings fields plus an array of particles. resetParticle places a
 * particle at the origin, adds optional random offsets, and gives it a randomised velocity. The
 * constructor creates count particles and resets each one immediately. At that point lifeSpan and
 * initialAlpha are still 0, so every starting particle has timeLeft 0 and alpha 0 until it is
 * reset again. The Particle static helpers each set or add to a single field and return the
 * resulting value.
 */
package app.bald;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class ParticleSystem
{
    public int initialAlpha;
    public RectF bounds;
    public Bitmap bitmap;
    public int direction;
    public int spread;
    public float stepSize;
    public int maxTint;
    public float emitRadius;
    public int emitWidth;
    public int emitHeight;
    public float speed;
    public int speedVariance;
    public int drift;
    public int initialRotation;
    public boolean enabled;
    public float elapsed;
    public Paint debugPaint;
    public Matrix matrix;
    public final Paint bitmapPaint;
    public float originX;
    public float originY;
    public Particle[] particles;
    /** Set by the view; the sprite scale it draws with is its own. */
    public float scale;
    /** Life of a new particle in ms (Particle.timeLeft counts it down; dead below 0). */
    public int lifeSpan;
    public int angleJitter;
    public int spinJitter;
    public int color;
    /** Respawn budget: one unit is spent per respawned particle. */
    public float gravity;
    /** Alpha lost per frame. */
    public int spawnX;

    static
    {
        ParticleSystem.class.getSimpleName();
    }

    /**
     * Reads initialAlpha, maxTint, lifeSpan and the origin at call time, so changing those fields
     * affects only particles reset afterwards.
     */
    public final void resetParticle(Particle particle)
    {
        particle.alpha= initialAlpha;
        // The tint is uniform in 0 to maxTint-1; with the default of 10000 that is 0 to 9999.
        particle.tint= (int) (Math.random() * maxTint);
        particle.rotation= initialRotation;
        particle.timeLeft= lifeSpan;
        particle.x= originX;
        particle.y= originY;

        float sum= 0.0f;
        if (emitRadius != 0.0f)
        {
            // random offset within a circle of emitRadius
            int emitAngle= (int) (Math.random() * 360.0) % 360;
            double radius= (float) (Math.random() * emitRadius);
            particle.x= (float) (particle.x + Math.cos(emitAngle) * radius);
            particle.y= (float) (particle.y + -Math.sin(emitAngle) * radius);
        }

        if (emitWidth != 0)
        {
            // Adds a whole-pixel offset in roughly [-emitWidth/2, emitWidth/2]. For example,
            // emitWidth 20 gives -10 to 9 after the int cast truncates toward zero.
            particle.x += (float) (int) ((Math.random() - 0.5) * emitWidth);
        }

        if (emitHeight != 0)
        {
            particle.y += (float) (int) ((Math.random() - 0.5) * emitHeight);
        }

        // Adding 450 (360 + 90) keeps the sum non-negative before % 360 and turns direction 0 into
        // 90 degrees. With direction 0 and spread 90, start is 405, so the angle falls in 45 to
        // 134.
        int start= direction + 450 - spread / 2;
        float angle= (start + (int) (Math.random() * spread)) % 360;
        float baseSpeed= this.speed;
        float variance= speedVariance;

        // sum of 12 uniform samples approximates a normal distribution
        for (int n= 0; n < 12; n++)
        {
            sum= (float) (Math.random() + sum);
        }

        // The sum of 12 uniform samples minus 6 has mean 0 and standard deviation 1; dividing by 3
        // scales it down. With speedVariance 0 the term is 0, so velocity equals speed exactly.
        // The int cast truncates the jitter toward zero.
        double velocity= baseSpeed + (int) (variance * ((sum - 6.0f) / 3.0f));
        particle.vx= (float) (Math.cos(Math.toRadians(angle)) * velocity);
        // The sine is negated because screen y grows downward. At 90 degrees, vx is 0 and vy is
        // -velocity, so the default direction sends particles straight up.
        particle.vy= (float) (-Math.sin(Math.toRadians(angle)) * velocity);
    }

    /**
     * width and height are not used here, so the emission area comes only from emitRadius,
     * emitWidth and emitHeight.
     */
    public ParticleSystem(int count, int x, int y, int width, int height)
    {
        direction= 0;
        spread= 90;
        stepSize= 5.0f;
        maxTint= 10000;
        emitRadius= 0.0f;
        emitWidth= 0;
        emitHeight= 0;
        speed= 1.0f;
        speedVariance= 0;
        drift= 0;
        initialRotation= 458752;
        enabled= true;
        elapsed= 0.0f;
        debugPaint= new Paint();
        debugPaint.setColor(-65536);
        matrix= new Matrix();
        bitmapPaint= new Paint();
        bitmapPaint.setFilterBitmap(true);
        this.originX= x;
        this.originY= y;
        particles= new Particle[count];
        for (int i= 0; i < count; i++)
        {
            // The EmptyStub argument carries no data, so null is passed.
            particles[i]= new Particle(null);
            resetParticle(particles[i]);
        }
    }

    /**
     * A mutable particle state. Its default tint and alpha are overwritten by resetParticle.
     */
    public static class Particle
    {
        public float x, y, vx, vy;
        public int alpha = 255;
        public int rotation = 0;
        public int tint = 0xffffffff;
        public int timeLeft;
        /** Random velocity kick per frame (0 = none). */
        public int jitter;

        public Particle(EmptyStub stub)
        {
        }

        public static float addX(Particle particle, float dx)
        {
            return particle.x += dx;
        }

        public static int getTint(Particle particle)
        {
            return particle.tint;
        }

        public static int setAlpha(Particle particle, int alpha)
        {
            particle.alpha= alpha;
            return alpha;
        }

        public static float addY(Particle particle, float dy)
        {
            return particle.y += dy;
        }

        public static int setTint(Particle particle, int tint)
        {
            particle.tint= tint;
            return tint;
        }

        public static float addVy(Particle particle, float dvy)
        {
            return particle.vy += dvy;
        }

        public static int getLife(Particle particle)
        {
            return particle.timeLeft;
        }

        public static int setLife(Particle particle, int life)
        {
            particle.timeLeft= life;
            return life;
        }
    }
}
