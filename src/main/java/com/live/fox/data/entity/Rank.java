/*
 * Holds one ranking row as read-only data except for follow, which has a setter so a follow change
 * can be recorded on the row itself. Serializable, so a whole row can be written out and read back
 * with Java serialization.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * One entry of a ranking: the user, the ranked value, and the live room to enter when liveId is
 * not 0. rankHidden not 0 hides the entry's profile.
 */
public class Rank implements Serializable {

    private long uid;
    private String nickname;
    private String avatar;
    private String signature;
    private int sex;
    private int userLevel;
    private int anchorLevel;
    private long rankValue;
    private int rankHidden;
    private long anchorId;
    private int liveId;
    private int type;
    private int price;
    private boolean pking;
    /**
     * rq, toy, price and type are kept as the server sends them; this class gives them no meaning.
     */
    private long rq;
    private int toy;
    /**
     * The only field with a setter; setFollow changes this object alone, so other objects for the
     * same user keep their old follow state.
     */
    private boolean follow;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getSex() {
        return sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getRankValue() {
        return rankValue;
    }

    public int getRankHidden() {
        return rankHidden;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public boolean isPking() {
        return pking;
    }

    public long getRq() {
        return rq;
    }

    public int getToy() {
        return toy;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
