/*
 * Viewer record with four fields, of which only level can be changed through a setter; uid, avatar
 * and roomHide are read-only here.
 */
package com.live.fox.data.entity;

/**
 * A viewer in a live room; level picks the entrance animation, roomHide not 0 hides the viewer.
 */
public class Audience {

    private int uid;
    private String avatar;
    private int level;
    private int roomHide;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getRoomHide() {
        return roomHide;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
