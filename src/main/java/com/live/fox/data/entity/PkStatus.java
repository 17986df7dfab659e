/*
 * Snapshot of a PK battle between sides A and B: both scores, a result code, timing values, the
 * user list for each side, and details of the opponent and the current phase. The result codes are
 * the int constants 0 to 4 declared at the top; every other member is a plain field with an
 * accessor.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.List;

public class PkStatus implements Serializable {

    /**
     * The result field is meant to hold one of these codes, but nothing here enforces it; since 0
     * is both the int default and RESULT_LINK, a freshly built object reads as still connecting.
     */
    public static final int RESULT_LINK = 0;//链接中
    public static final int RESULT_WIN = 1;//胜利
    public static final int RESULT_FU = 2;//负
    public static final int RESULT_PING = 3;//平
    public static final int RESULT_PK_ING = 4;// PK中

    private long liveId;
    private long scoreA;//PK A 主播的分数
    private long scoreB;//PK B 主播的分数
    private int result;
    private long pkId;
    private long startTime;//PK开始时间
    /**
     * Counts of seconds until the battle phase and the punishment phase end, kept apart from
     * startTime; nothing here derives one from another.
     */
    private long liveForEndSeconds;// 直播时间结束秒数

    private long punishForEndSeconds;//惩罚结束秒数
    private String avatar;
    private String nickname;

    /**
     * Each side's users; null until set and stored by reference, so the caller and this object
     * share the same list.
     */
    private List<User> listA;
    private List<User> listB;

    /**
     * Accessors for the boolean fields drop the "is": isOrganized()/setOrganized,
     * isFollow()/setFollow and getPunishment()/setPunishment, so tools that take property names
     * from accessors see organized, follow and punishment.
     */
    private boolean isOrganized; //是否组队PK
    private boolean isFollow; //是否关注
    private long targetId; //对方用户id
    /**
     * Reads 0 when the opponent's mic position was never set.
     */
    private int targetVoiceCode; //对方麦位
    /**
     * isPunishment and isPunished describe the same phase, one as a boolean and one as 1 or 0;
     * each setter changes only its own field, so callers that set one must set the other to keep
     * them agreeing.
     */
    private boolean isPunishment; // true 惩罚 false 战斗
    private int isPunished; //  1 表示惩罚 0表示战斗。

    public String getAvatar() {
        return avatar;
    }

    public int getIsPunished() {
        return isPunished;
    }

    public List<User> getListA() {
        return listA;
    }

    public List<User> getListB() {
        return listB;
    }

    public long getLiveForEndSeconds() {
        return liveForEndSeconds;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getPkId() {
        return pkId;
    }

    public long getPunishForEndSeconds() {
        return punishForEndSeconds;
    }

    public boolean getPunishment() {
        return isPunishment;
    }

    public int getResult() {
        return result;
    }

    public long getScoreA() {
        return scoreA;
    }

    public long getScoreB() {
        return scoreB;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetVoiceCode() {
        return targetVoiceCode;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isOrganized() {
        return isOrganized;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setIsPunished(int isPunished) {
        this.isPunished = isPunished;
    }

    public void setListA(List<User> listA) {
        this.listA = listA;
    }

    public void setListB(List<User> listB) {
        this.listB = listB;
    }

    public void setLiveForEndSeconds(long liveForEndSeconds) {
        this.liveForEndSeconds = liveForEndSeconds;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrganized(boolean organized) {
        isOrganized = organized;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPunishForEndSeconds(long punishForEndSeconds) {
        this.punishForEndSeconds = punishForEndSeconds;
    }

    public void setPunishment(boolean punishment) {
        isPunishment = punishment;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScoreA(long scoreA) {
        this.scoreA = scoreA;
    }

    public void setScoreB(long scoreB) {
        this.scoreB = scoreB;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetVoiceCode(int targetVoiceCode) {
        this.targetVoiceCode = targetVoiceCode;
    }
}
