/*
 * Serializable gift record with getters for its display and play fields, so it can be handed whole
 * between screens. Only endTIme and num can be changed, which lets an owned mount's expiry and
 * count be written onto a gift record.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * A gift or mount as synced into the local gift table; endTIme and num are the owned mount's
 * expiry and count.
 */
public class Gift implements Serializable {

    private String bimgs;
    private String cover;
    private String descript;
    private int duration;
    private int gid;
    private String gname;
    private int goldCoin;
    private int isShow;
    private String pimgs;
    private int playType;
    private String resourceUrl;
    private String simgs;
    private int sort;
    private String tags;
    private int type;
    private int version;
    /**
     * endTIme is a long, wide enough for millisecond times, and is 0 until set.
     */
    private long endTIme;
    /**
     * num has a setter but no getter, so a count written here cannot be read back through this
     * class.
     */
    private int num;

    public String getBimgs() {
        return bimgs;
    }

    public String getCover() {
        return cover;
    }

    public String getDescript() {
        return descript;
    }

    public int getDuration() {
        return duration;
    }

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getPimgs() {
        return pimgs;
    }

    public int getPlayType() {
        return playType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSimgs() {
        return simgs;
    }

    public int getSort() {
        return sort;
    }

    public String getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public long getEndTIme() {
        return endTIme;
    }

    public void setEndTIme(long endTIme) {
        this.endTIme = endTIme;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
