/*
 * Read-only holder of a blacklisted user's id, nickname and avatar; all three are set from outside
 * and only read here.
 */
package com.live.fox.data.entity;

/**
 * One user on the blacklist.
 */
public class Black {

    private long uid;
    private String nickname;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
