/*
 * Holds the id, name and avatar of one referred user as read-only data, enough for one row of a
 * user list.
 */
package com.live.fox.data.entity;

/**
 * One user brought in through the current user's share link.
 */
public class ShareUserInfo {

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
