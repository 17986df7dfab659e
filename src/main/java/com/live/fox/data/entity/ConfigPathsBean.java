/*
 * Read-only pair of strings set from outside; both stay null until the object is filled.
 */
package com.live.fox.data.entity;

/**
 * Live player licence entry from the config paths response.
 */
public class ConfigPathsBean {

    private String licenceUrl;
    private String licenceKey;

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getLicenceKey() {
        return licenceKey;
    }
}
