/*
 * Same two fields as UpFileData, a file path and an md5Key, stored and returned unchanged with no
 * hashing or path checks.
 */
package com.live.fox.data.entity;

public class UploadUserIconBean {
    private String filePath;
    private String md5Key;

    public String getFilePath() {
        return filePath;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }
}
