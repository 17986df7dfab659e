/*
 * Holder of one listed user; only the follow flag has a setter, so a follow or unfollow can be
 * shown in the list row without rebuilding it. The flag is false until set.
 */
package com.live.fox.data.entity;

/**
 * One user in the follow or fans list; follow tells whether the current user follows them.
 */
public class Follow {

    private long uid;
    private String avatar;
    private String nickname;
    private int userLevel;
    private boolean follow;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
