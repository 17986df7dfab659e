/*
 * Plain record with public fields and no logic of its own; the render thread reads and changes
 * them directly.
 */
package app.envelope;

/**
 * One falling item of the envelope rain (an envelope or a coin): where it is, the image it shows
 * and its state with the frames spent in that state. EnvelopeRenderThread moves and draws it.
 */
public final class Envelope {
    public int x;
    public int y;
    /** The drawable shown for this item. */
    public int resourceId;
    /** Its place in the order envelopes were spawned. */
    public int index;
    /**
     * 0 falling, 3 closed, 5 opening, 7 celebrating, 12 a coin (see EnvelopeRenderThread's frame
     * loop).
     */
    public int state;
    /** Frames drawn since the state last changed. */
    public int frame;

    /**
     * Only the position is given; state, frame, resourceId and index start at 0, so a new item
     * counts as falling until it is changed.
     */
    public Envelope(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
