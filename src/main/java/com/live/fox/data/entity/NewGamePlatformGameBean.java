/*
 * Describes one game of a platform as read-only data; it is Serializable, so a whole instance can
 * be written out and read back with Java serialization.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * One game under a game platform; its name and gameId open the game.
 */
public class NewGamePlatformGameBean implements Serializable {

    private String name;
    private String gameId;

    public String getName() {
        return name;
    }

    public String getGameId() {
        return gameId;
    }
}
