/*
 * Holds one user's data as read from the server and lets the app change most of it in place
 * through setters, so one instance can follow profile edits and balance updates. The noble hide
 * flags and vipUid have no getters or setters and are read and written as public fields.
 * Serializable, so a whole user can be written out and read back with Java serialization.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as the server sends it: the logged-in user's own profile and balances, or another
 * user shown in search, audience and letter lists. roomHide, chatHide and rankHide are the noble
 * hide flags (not 0 means hidden); vipUid is the noble id shown in place of uid when present.
 */
public class User implements Serializable {

    private long uid;
    /**
     * liveId is a long here, while Rank keeps liveId as an int.
     */
    private long liveId;
    private String city;
    private String nickname;
    private String avatar;
    private String signature;
    private int sex;
    private int userLevel;
    private boolean follow;
    private int fans;
    private int follows;
    /**
     * Balances are doubles; setGoldCoin and setAnchorCoin replace them outright, with no
     * arithmetic done here.
     */
    private double goldCoin;
    private double anchorCoin;
    /**
     * getBadgeList returns this list itself, not a copy, so a caller that changes it changes this
     * user; it is null when not filled.
     */
    private ArrayList<Integer> badgeList;
    private String phone;
    private String imToken;
    /**
     * An int flag with its own setter; this class gives its values no meaning.
     */
    private int autoUpDownBalance;
    private boolean familyManager;
    private int auth;
    /**
     * These default to 0 when not filled, which reads as not hidden.
     */
    public int roomHide;
    public int chatHide;
    public int rankHide;
    /**
     * A boxed Integer, so it can be null when absent; unboxing it into an int without a null check
     * throws a NullPointerException.
     */
    public Integer vipUid;

    public String getCity() {
        return city;
    }

    public long getLiveId() {
        return liveId;
    }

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

    public boolean isFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    public int getFollows() {
        return follows;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public double getAnchorCoin() {
        return anchorCoin;
    }

    public ArrayList<Integer> getBadgeList() {
        return badgeList;
    }

    public String getPhone() {
        return phone;
    }

    public String getImToken() {
        return imToken;
    }

    public int getAutoUpDownBalance() {
        return autoUpDownBalance;
    }

    public boolean isFamilyManager() {
        return familyManager;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setGoldCoin(double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setAnchorCoin(double anchorCoin) {
        this.anchorCoin = anchorCoin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAutoUpDownBalance(int autoUpDownBalance) {
        this.autoUpDownBalance = autoUpDownBalance;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
