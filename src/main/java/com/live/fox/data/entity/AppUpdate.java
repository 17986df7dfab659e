/*
 * Carries a version check result: a description, a download URL, an update flag and a version
 * string, each with a plain getter and setter.
 */
package com.live.fox.data.entity;

// 版本检查
public class AppUpdate {
    private String descript;
    private String downUrl;
    /**
     * isUpdate is a raw int, not a boolean, and this class does not define which values mean that
     * an update is due.
     */
    private int isUpdate;
    private String version;

    public String getDescript() {
        return descript;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
