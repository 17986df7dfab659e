/*
 * Read-only holder; customId is a long and url is a string, and which one a caller uses depends on
 * type.
 */
package com.live.fox.data.entity;

/**
 * One customer service entry: type 2 opens url, any other type opens a chat with customId.
 */
public class Kefu {

    private int type;
    private String url;
    private long customId;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getCustomId() {
        return customId;
    }
}
