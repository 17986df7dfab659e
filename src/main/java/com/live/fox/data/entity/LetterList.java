/*
 * Mutable conversation summary filled through setters. Each field is independent, so updating the
 * last letter means setting content and timestamp together. The unread count is whatever the
 * caller last set; it is not counted here.
 */
package com.live.fox.data.entity;

/**
 * One conversation of the letter list: the other user, the last letter and the unread count,
 * kept per logged-in user (loginUid).
 */
public class LetterList {

    /**
     * loginUid together with otherUid identifies a conversation per logged-in user; the class
     * itself does not keep that pair unique.
     */
    private long loginUid;
    private long otherUid;
    private String nickname;
    private String avatar;
    private int sex;
    private int userLevel;
    private String content;
    /**
     * timestamp is a long, wide enough for millisecond times.
     */
    private long timestamp;
    /**
     * The count defaults to 0 and is never derived from the letters within this class.
     */
    private int unReadCount;

    public long getLoginUid() {
        return loginUid;
    }

    public long getOtherUid() {
        return otherUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setLoginUid(long loginUid) {
        this.loginUid = loginUid;
    }

    public void setOtherUid(long otherUid) {
        this.otherUid = otherUid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
