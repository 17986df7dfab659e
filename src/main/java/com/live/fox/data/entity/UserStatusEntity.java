/*
 * Carries the current user's status as read-only data, checked through showLock.
 */
package com.live.fox.data.entity;

/**
 * Status flags of the current user; showLock 0 marks a free user.
 */
public class UserStatusEntity {

    private int showLock;

    public int getShowLock() {
        return showLock;
    }
}
