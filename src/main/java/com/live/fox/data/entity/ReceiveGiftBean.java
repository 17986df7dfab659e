/*
 * Carries the luck value of a received gift; luck is the only field it has.
 */
package com.live.fox.data.entity;

/**
 * A received gift shown in the gift panel; luck above 0 shows a luck star.
 */
public class ReceiveGiftBean {

    private int luck;

    public int getLuck() {
        return luck;
    }
}
