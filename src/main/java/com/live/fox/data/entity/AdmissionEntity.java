/*
 * Holds one record as private fields, each with a public getter and setter, so a mapper or a
 * caller fills it field by field and reads it back. It checks nothing and keeps no rule between
 * fields: strings stay null and numbers 0 until set.
 */
package com.live.fox.data.entity;

/**
 * Entrance animation of one user level, as listed by the level prop config and kept in the
 * local admission_animation table.
 */
public class AdmissionEntity {

    private int gid;
    private String cover;
    private int duration;
    private String gname;
    private int playType;
    private String resourceUrl;
    private int type;
    /**
     * Level is what ties this record to a user level, but the class does not keep levels unique
     * across records; two records may carry the same level.
     */
    private int level;

    public int getGid() {
        return gid;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public String getGname() {
        return gname;
    }

    public int getPlayType() {
        return playType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
