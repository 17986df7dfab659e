/*
 * Holds the noble membership as received and lets type and the three hide flags be changed in
 * place, so the same object can be sent back after a flag is toggled.
 */
package com.live.fox.data.entity;

/**
 * The user's noble (VIP) membership: level, expiry, the hide flags it grants and the shown vip id.
 * status 1 means expired. type and group are echoed back when a hide flag is changed.
 */
public class Noble {

    private int type;
    private int group;
    /**
     * Only the three hide flags and type have setters; group, status, level, vipUid and endTime
     * can only be read.
     */
    private int chatHide;
    private int rankHide;
    private int roomHide;
    private int status;
    private int levelId;
    private int vipUid;
    /**
     * Expiry time as a long; the expired state itself is carried separately by status.
     */
    private long endTime;

    public int getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public int getChatHide() {
        return chatHide;
    }

    public int getRankHide() {
        return rankHide;
    }

    public int getRoomHide() {
        return roomHide;
    }

    public int getStatus() {
        return status;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getVipUid() {
        return vipUid;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChatHide(int chatHide) {
        this.chatHide = chatHide;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }

    public void setRoomHide(int roomHide) {
        this.roomHide = roomHide;
    }
}
