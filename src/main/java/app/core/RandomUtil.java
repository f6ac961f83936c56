package app.core;

import java.util.Random;

/**
 * One shared source of random numbers.
 */
public final class RandomUtil {
    public static final Random random = new Random();

    private RandomUtil() {
    }

    /** A number from 0 to bound - 1; bound must be positive. */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }
}
