/*
 * Read-only tab record of a name and a jump address, both set from outside and null until filled.
 */
package com.live.fox.data.entity;

/**
 * One tab of the home page; tabs after the fixed ones open jumpUrl in a web page.
 */
public class HomeColumn {

    private String name;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
