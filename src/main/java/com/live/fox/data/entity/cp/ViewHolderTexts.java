/*
 * One static helper that sets a row's text and returns a new empty StringBuilder, the same work as
 * UrlBuilder.setTextAndRenew.
 */
package com.live.fox.data.entity.cp;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Text helpers for list rows.
 */
public class ViewHolderTexts {

    /**
     * Sets text on the view viewId of holder and returns a new, empty builder for the next text.
     */
    public static StringBuilder setTextAndCreateBuilder(BaseViewHolder holder, int viewId, String text) {
        holder.setText(viewId, text);
        return new StringBuilder();
    }
}
