/*
 * Holds a file path and an md5Key string as given; nothing here computes the key or checks it
 * against the file.
 */
package com.live.fox.data.entity;

public class UpFileData {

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
