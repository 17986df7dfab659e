/*
 * Serializable list row for one room, so it can be passed whole between screens or stored. Most
 * fields have a getter and a setter, but uid, isAd and adJumpUrl have only getters. Those three
 * can therefore only be filled from outside the class's setters, for example by reflection or
 * deserialisation.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * A live room as listed: the anchor, the room's live id and type, ticket price, popularity (rq)
 * and toy state. An advert entry has isAd 1 and opens adJumpUrl instead of the room.
 */
public class Anchor implements Serializable {

    /**
     * uid and anchorId are separate fields; nothing here keeps them equal, and only anchorId can
     * be changed through a setter.
     */
    private long uid;
    private long anchorId;
    private String nickname;
    private String avatar;
    private String signature;
    private int liveId;
    private int type;
    private int price;
    private boolean pking;
    private long rq;
    private int toy;
    /**
     * roomType can be set but has no getter, so no code can read it back through this class.
     */
    private int roomType;
    /**
     * isAd is an int flag, not a boolean; a new object holds 0, which is not the advert value 1,
     * so an entry counts as a normal room unless this is filled in.
     */
    private int isAd;
    private String adJumpUrl;

    public long getUid() {
        return uid;
    }

    public long getAnchorId() {
        return anchorId;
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

    public int getIsAd() {
        return isAd;
    }

    public String getAdJumpUrl() {
        return adJumpUrl;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public void setRq(long rq) {
        this.rq = rq;
    }

    public void setToy(int toy) {
        this.toy = toy;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
