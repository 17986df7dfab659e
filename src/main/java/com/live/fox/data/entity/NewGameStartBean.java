/*
 * Carries the address to open, the platform text and the user id that belong to one game launch,
 * as plain fields with no checks.
 */
package com.live.fox.data.entity;

public class NewGameStartBean {
    private String forwardUrl;
    private String gamePlatform;
    /**
     * Kept as a long to match the other user ids in this package.
     */
    private long uid;

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getGamePlatform() {
        return gamePlatform;
    }

    public long getUid() {
        return uid;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setGamePlatform(String gamePlatform) {
        this.gamePlatform = gamePlatform;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
