/*
 * Carries one block of rule text as read-only data.
 */
package com.live.fox.data.entity;

/**
 * Rule text shown on the anchor income screen.
 */
public class RuleBean {

    private String content;

    public String getContent() {
        return content;
    }
}
