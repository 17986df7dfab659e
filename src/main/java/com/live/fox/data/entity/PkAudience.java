/*
 * Extends Audience with a PK id, PK battle and punishment durations in seconds, and a code,
 * message and protocol number, all plain fields with getters and setters.
 */
package com.live.fox.data.entity;

public class PkAudience extends Audience {
    private long pkId;
    /**
     * These durations are long here, while PkConfigBean's option entries hold int; an int assigns
     * to them by widening with no loss.
     */
    private long pkLiveSeconds;
    private long pkPunishSeconds;
    /**
     * code, msg and protocol sit on the same object as the inherited audience data, so one
     * instance carries both a reply status and the viewer fields.
     */
    private int code;
    private String msg;
    private  int protocol;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getPkId() {
        return pkId;
    }

    public long getPkLiveSeconds() {
        return pkLiveSeconds;
    }

    public long getPkPunishSeconds() {
        return pkPunishSeconds;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPkLiveSeconds(long pkLiveSeconds) {
        this.pkLiveSeconds = pkLiveSeconds;
    }

    public void setPkPunishSeconds(long pkPunishSeconds) {
        this.pkPunishSeconds = pkPunishSeconds;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}
