/*
 * Read-only holder of a single name set from outside.
 */
package com.live.fox.data.entity;

/**
 * One tab of the live list, kept as the tab's tag.
 */
public class LiveColumn {

    private String name;

    public String getName() {
        return name;
    }
}
