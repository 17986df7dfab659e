package com.live.fox.data.entity;

/**
 * A lottery shown in a live room's countdown slot.
 */
public class LiveStartLotteryEntity {
}
