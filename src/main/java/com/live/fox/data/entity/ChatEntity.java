/*
 * Mutable holder filled step by step through its setters. The raw JSON, protocol, sender, noble
 * flag and display text are independent of one another, so nothing checks that content matches
 * jsonObject.
 */
package com.live.fox.data.entity;

import org.json.JSONObject;

/**
 * One message of the live room chat: the message as received (jsonObject), its protocol number,
 * the sender, whether the sender is a noble, and the text shown for it.
 */
public class ChatEntity {

    private JSONObject jsonObject;
    private int protocol;
    private User user;
    private boolean vip;
    /**
     * content is a CharSequence rather than a String, so it can carry styled text such as a
     * Spannable; calling toString on it drops any styling.
     */
    private CharSequence content;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public int getProtocol() {
        return protocol;
    }

    public User getUser() {
        return user;
    }

    public boolean isVip() {
        return vip;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }
}
