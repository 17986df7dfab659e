/*
 * Serializable bean for one badge: four fields with plain getters and setters, plus a toString
 * that gives a one-line dump.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * 徽章
 */
public class Badge implements Serializable {

    private int bid;
    private String descript;
    private String logoUrl;
    private String name;

    public int getBid() {
        return bid;
    }

    public String getDescript() {
        return descript;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the label BadgeBean, not Badge, and quotes the strings, so a null field still
        // shows in quotes. A badge with bid 3, name x and the other fields null gives
        // BadgeBean{descript='null', logoUrl='null', name='x', bid=3}.
        return "BadgeBean{" +
                "descript='" + descript + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", name='" + name + '\'' +
                ", bid=" + bid +
                '}';
    }
}
