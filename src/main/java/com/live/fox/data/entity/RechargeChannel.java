/*
 * Read-only data for one recharge channel row; check has only a getter, so the selection is not
 * changed through this class.
 */
package com.live.fox.data.entity;

/**
 * A recharge channel row: logs holds the level of the channel icon, channelImage an image URL.
 */
public class RechargeChannel {

    private String name;
    /**
     * Kept as a String even though it holds a level.
     */
    private String logs;
    private String channelImage;
    private int type;
    private boolean check;

    public String getName() {
        return name;
    }

    public String getLogs() {
        return logs;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }
}
