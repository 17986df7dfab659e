/*
 * Shared static tables of drawable ids plus one Random for the picks; the private constructor
 * keeps the class from being created.
 */
package app.envelope;

import com.live.fox.R;

import java.util.Random;

/**
 * The images of the envelope rain: the envelope and coin looks picked at random, and the frame
 * sequences of an opening envelope, its celebration and what loops after it.
 */
public final class EnvelopeConfig {
    /**
     * One generator for the whole process, so every random pick in the rain draws from the same
     * sequence.
     */
    public static final Random random = new Random();

    public static final int[] envelopeColors = {
            R.drawable.envelope_red, R.drawable.envelope_orange, R.drawable.envelope_pink};

    public static final int[] coinColors = {R.drawable.coin_gold, R.drawable.coin_silver};

    /**
     * Each frame table lists its drawables in their numbered order.
     */
    public static final int[] openFrames = {
            R.drawable.envelope_open_1, R.drawable.envelope_open_2, R.drawable.envelope_open_3};

    public static final int[] celebrateFrames = {
            R.drawable.envelope_celebrate_1, R.drawable.envelope_celebrate_2,
            R.drawable.envelope_celebrate_3, R.drawable.envelope_celebrate_4};

    public static final int[] afterFrames = {R.drawable.envelope_after_1, R.drawable.envelope_after_2};

    private EnvelopeConfig() {
    }
}
