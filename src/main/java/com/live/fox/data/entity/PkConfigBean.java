/*
 * Describes PK settings: the offered battle and punishment durations, a rule text, a status and
 * timestamps. Each duration is wrapped in its own nested class with a single int field, so both
 * lists hold objects rather than bare numbers.
 */
package com.live.fox.data.entity;

import java.util.List;

public class PkConfigBean {
    private long createTime;
    /**
     * Each element holds one pkLiveSeconds value; the list is null until set and is stored without
     * copying, so later changes by the caller show through the getter.
     */
    private List<PkLiveSecondsListDTO> pkLiveSecondsList;
    private List<PkPunishSecondsListDTO> pkPunishSecondsList;
    /**
     * Free rule text that this class neither parses nor checks.
     */
    private String pkRule;
    private int status;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public List<PkLiveSecondsListDTO> getPkLiveSecondsList() {
        return pkLiveSecondsList;
    }

    public List<PkPunishSecondsListDTO> getPkPunishSecondsList() {
        return pkPunishSecondsList;
    }

    public String getPkRule() {
        return pkRule;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPkLiveSecondsList(List<PkLiveSecondsListDTO> pkLiveSecondsList) {
        this.pkLiveSecondsList = pkLiveSecondsList;
    }

    public void setPkPunishSecondsList(List<PkPunishSecondsListDTO> pkPunishSecondsList) {
        this.pkPunishSecondsList = pkPunishSecondsList;
    }

    public void setPkRule(String pkRule) {
        this.pkRule = pkRule;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static, so an instance needs no enclosing PkConfigBean and has a no-argument constructor
     * that builders using reflection can call.
     */
    public static class PkLiveSecondsListDTO {
        private int pkLiveSeconds;

        public int getPkLiveSeconds() {
            return pkLiveSeconds;
        }

        public void setPkLiveSeconds(int pkLiveSeconds) {
            this.pkLiveSeconds = pkLiveSeconds;
        }
    }

    /**
     * Same shape as the battle-duration entry; an unset pkPunishSeconds reads 0.
     */
    public static class PkPunishSecondsListDTO {
        private int pkPunishSeconds;

        public int getPkPunishSeconds() {
            return pkPunishSeconds;
        }

        public void setPkPunishSeconds(int pkPunishSeconds) {
            this.pkPunishSeconds = pkPunishSeconds;
        }
    }
}
