/*
 * Holds one ranking configuration with its list of child entries, each child carrying its own id,
 * names, period code, sort number and availability flag, plus a check flag used only by the UI.
 * Parent and child share most field names but are separate classes, and all members are plain
 * fields with accessors.
 */
package com.live.fox.data.entity;

import java.io.Serializable;
import java.util.List;

public class RankConfigBean implements Serializable {
    /**
     * Availability is an int, not a boolean; this class defines no values for it and reads 0 when
     * unset.
     */
    private int available;
    /**
     * Null until set and stored by reference; the getter returns the same list the caller passed
     * in.
     */
    private List<ChildrenDTO> children;
    private String cnName;
    private long createTime;
    private int id;

    private String nickname;
    private String operator;
    /**
     * This class never sorts by sortNum; any ordering by it is done by callers.
     */
    private int sortNum;
    private long updateTime;

    public int getAvailable() {
        return available;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getCnName() {
        return cnName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperator() {
        return operator;
    }

    public int getSortNum() {
        return sortNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Must itself be Serializable, because serializing the outer bean also writes every
     * ChildrenDTO in its children list; being static, it needs no enclosing instance.
     */
    public static class ChildrenDTO implements Serializable {
        private int available;
        private String cnName;
        /**
         * A plain int; nothing here checks that it matches the id of the bean whose list holds
         * this child.
         */
        private int configRankId;
        private long createTime;
        private int id;

        private String nickname;
        private String operator;
        /**
         * Kept as text and never parsed or checked in this class.
         */
        private String rankPeriodCode;
        private int sortNum;
        private long updateTime;
        /**
         * Not transient, so Java serialization writes it together with the server fields; it
         * starts false, and the accessors isCheck()/setCheck expose it as property check.
         */
        private boolean isCheck;// ui刷新用

        public int getAvailable() {
            return available;
        }

        public String getCnName() {
            return cnName;
        }

        public int getConfigRankId() {
            return configRankId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOperator() {
            return operator;
        }

        public String getRankPeriodCode() {
            return rankPeriodCode;
        }

        public int getSortNum() {
            return sortNum;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public void setConfigRankId(int configRankId) {
            this.configRankId = configRankId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRankPeriodCode(String rankPeriodCode) {
            this.rankPeriodCode = rankPeriodCode;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
