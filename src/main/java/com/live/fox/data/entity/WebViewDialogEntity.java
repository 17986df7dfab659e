/*
 * Read-only pair of strings for a web view dialog; Serializable, so it can be written out whole.
 */
package com.live.fox.data.entity;

import java.io.Serializable;

/**
 * Title and HTML content shown by WebViewDialog.
 */
public class WebViewDialogEntity implements Serializable {

    private String title;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
