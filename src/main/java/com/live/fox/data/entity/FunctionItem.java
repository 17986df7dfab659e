/*
 * The object is fixed after construction except for the two colour strings, which are public
 * fields that callers read or change directly rather than through getters.
 */
package com.live.fox.data.entity;

/**
 * One privilege of a noble level as shown on the noble screens: title and description with their
 * colours (as #RRGGBB text), the privilege icon, and the small level badge.
 */
public class FunctionItem {

    public String mTitleColor;
    public String mDesColor;
    private String title;
    private String des;
    /**
     * resId and resSmall are int resource ids passed in by the caller; nothing here checks that
     * they point at existing drawables.
     */
    private int resId;
    private int resSmall;

    public FunctionItem(String title, String des, int resId, int resSmall, String titleColor, String desColor) {
        this.title = title;
        this.des = des;
        this.resId = resId;
        this.resSmall = resSmall;
        this.mTitleColor = titleColor;
        this.mDesColor = desColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getResId() {
        return resId;
    }

    public int getResSmall() {
        return resSmall;
    }
}
