/*
 * One shared Random serves every call.
 */
package com.live.fox.utils;

import java.util.Random;

/**
 * Random numbers for quick picks.
 */
public final class RandomUtils {

    private static final Random random = new Random();

    private RandomUtils() {
    }

    /** A random whole number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        // max must be at least min, or nextInt gets a bound below 1 and throws. randomBetween(3,
        // 5) draws nextInt(3), giving 3, 4 or 5.
        return min + random.nextInt(max - min + 1);
    }
}
