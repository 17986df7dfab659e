/*
 * Mutable letter record filled through its setters. As a MultiItemEntity, its getItemType returns
 * layout, so a multi-type list adapter picks the sent or received row view from that single field.
 */
package com.live.fox.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One private letter between the logged-in user (loginUid side) and otherUid; sendUid tells who
 * wrote it. statua 1 marks it read. layout 1 shows it as sent by the logged-in user, 0 as
 * received, and is the item type of the chat list.
 */
public class Letter implements MultiItemEntity {

    /**
     * letterId is an int while the user ids are longs; nothing here keeps letterId unique.
     */
    private int letterId;
    private long sendUid;
    private long otherUid;
    private String nickname;
    private String avatar;
    private int sex;
    private int userLevel;
    private String content;
    private long timestamp;
    /**
     * statua is an int flag; a new object reads 0, so a letter counts as unread until this is set
     * to 1.
     */
    private int statua;
    /**
     * layout has a setter and is read only through getItemType; it defaults to 0, so a letter
     * whose layout is never set shows as received.
     */
    private int layout;

    public int getLetterId() {
        return letterId;
    }

    public long getSendUid() {
        return sendUid;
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

    public int getStatua() {
        return statua;
    }

    public void setLetterId(int letterId) {
        this.letterId = letterId;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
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

    public void setStatua(int statua) {
        this.statua = statua;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * The value returned must match a view type registered with the list adapter for the row to be
     * built.
     */
    @Override
    public int getItemType() {
        return layout;
    }
}
