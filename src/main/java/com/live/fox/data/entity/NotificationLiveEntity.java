/*
 * Stores the two integer codes of the live-start reminder; both read 0 when never set, a value
 * outside the 1 and 2 described below.
 */
package com.live.fox.data.entity;

/**
 * 开播提醒  【握手协议】
 * <p>
 * body（弹窗类型 1：弹窗显示，不选择就不弹窗，2弹窗显示，忽略不选择也会提示）
 */
public class NotificationLiveEntity {

    private int type;//提醒类型 1不提示直播 2提示直播

    private int body;

    public int getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    public void setBody(int body) {
        this.body = body;
    }

    public void setType(int type) {
        this.type = type;
    }
}
