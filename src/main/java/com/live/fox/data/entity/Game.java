/*
 * Read-only holder of a game's name and icon, both set from outside and null until filled.
 */
package com.live.fox.data.entity;

/**
 * One game of the game list dialog; it is passed on whole as JSON in event 66.
 */
public class Game {
    /** The game's shown name and its icon address. */
    private String chinese;
    private String icon;

    public String getChinese() {
        return chinese;
    }

    public String getIcon() {
        return icon;
    }
}
