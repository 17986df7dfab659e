/*
 * Holds one notice's text and its creation time, a long, as read-only data.
 */
package com.live.fox.data.entity;

/**
 * One system notice.
 */
public class SysNotice {

    private String content;
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
