package com.live.fox.data.entity;

/**
 * Event posted once the free-user flag in AppConfig has been set.
 */
public class IsFreeUserEvent {

}
