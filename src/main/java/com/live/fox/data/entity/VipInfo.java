/*
 * Carries one noble level's PK bonus as a read-only float.
 */
package com.live.fox.data.entity;

/**
 * One noble level; pkAddition is the PK bonus of that level.
 */
public class VipInfo {

    private float pkAddition;

    public float getPkAddition() {
        return pkAddition;
    }
}
