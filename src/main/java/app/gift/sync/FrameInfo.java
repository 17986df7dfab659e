/*
 * Holds a gid, type, duration and name fixed at construction, plus a timestamp callers may set
 * later.
 */
package app.gift.sync;

public final class FrameInfo
{
    public long timestamp;
    public final int type, gid, duration;
    public final String name;

    public FrameInfo(int gid, int type, int duration, String name)
    {
        this.type = type;
        this.gid = gid;
        this.duration = duration;
        this.name = name;
    }
}
