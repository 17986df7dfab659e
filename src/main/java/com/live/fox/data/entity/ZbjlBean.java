/*
 * Holds an anchor's live-record summary and its per-broadcast rows as read-only data. The outer
 * totals sit beside the rows in jsons, and each row carries ffml, ml and cp_statement, the
 * per-broadcast fields named like the totals.
 */
package com.live.fox.data.entity;

import java.util.List;

/**
 * Live records of an anchor: total live time and the totals of the period (tips, gifts, lottery
 * turnover), with one row per broadcast in jsons.
 */
public class ZbjlBean {

    /**
     * A String, not a number, so it can't be summed or compared as a time without parsing.
     */
    private String heartTime;
    private double toTalffml;
    private double toTalMl;
    private double toTalcpStatement;
    /**
     * Null when the reply has no list, since no field is initialised here.
     */
    private List<JsonsBean> jsons;

    public String getHeartTime() {
        return heartTime;
    }

    public double getToTalffml() {
        return toTalffml;
    }

    public double getToTalMl() {
        return toTalMl;
    }

    public double getToTalcpStatement() {
        return toTalcpStatement;
    }

    public List<JsonsBean> getJsons() {
        return jsons;
    }

    /**
     * One broadcast: the anchor, how long it lasted, its earnings and its start and end times in
     * milliseconds.
     */
    public static class JsonsBean {

        private long uid;
        private String nickname;
        private String avatar;
        /**
         * Also a String, unlike start_time and end_time, which are long milliseconds; end_time
         * minus start_time gives the length, for example 3600000 for one hour.
         */
        private String totalstartTime;
        private double ffml;
        private double ml;
        private double cp_statement;
        private long start_time;
        private long end_time;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTotalstartTime() {
            return totalstartTime;
        }

        public double getFfml() {
            return ffml;
        }

        public double getMl() {
            return ml;
        }

        public double getCp_statement() {
            return cp_statement;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
