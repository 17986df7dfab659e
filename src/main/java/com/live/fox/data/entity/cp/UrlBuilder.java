/*
 * Static helpers in two groups. The URL helpers append ApiConfig's base URL and then a path to a
 * builder the caller provides. The text helpers write text into a row view or a TextView and often
 * return a new StringBuilder, so the caller can start its next text without clearing the old one.
 * Many methods are aliases that only forward to build, getUser or setTextAndRenew, so changing one
 * of those targets changes every alias.
 */
package com.live.fox.data.entity.cp;

import android.widget.TextView;

import api.ApiConfig;

import app.user.UserManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.data.entity.User;

import java.util.List;

/**
 * Full request URLs from a path, the logged-in user, and the text helpers that adapters use to
 * write drawn numbers and labels into their views.
 */
public final class UrlBuilder {

    public UrlBuilder() {
    }

    /** Appends the server's base URL and then path to sb and returns the builder's text. */
    public static String build(StringBuilder sb, String path) {
        // sb is not cleared first, so any text already in it ends up in front of the base URL;
        // AuthActivity passes a new builder.
        sb.append(ApiConfig.getBaseUrl());
        sb.append(path);
        return sb.toString();
    }

    /**
     * Same result as build, through a direct call.
     */
    public static String buildUrl(StringBuilder sb, String path) {
        return build(sb, path);
    }

    /**
     * Same result as build; nothing else is appended.
     */
    public static String append(StringBuilder sb, String path) {
        return build(sb, path);
    }

    /** The logged-in user, or null while nobody is logged in. */
    public static User getUser() {
        return UserManager.getUser();
    }

    /**
     * Forwards to getUser, so it is null while nobody is logged in.
     */
    public static User getCurrentUser() {
        return getUser();
    }

    /**
     * Forwards to getUser.
     */
    public static User currentUser() {
        return getUser();
    }

    /**
     * Returns the logged-in user, not a UrlBuilder, and creates nothing.
     */
    public static User getInstance() {
        return getUser();
    }

    public static String concat(String first, String second) {
        // Plain string concatenation; a null argument shows up as the text "null".
        return first + second;
    }

    public static String join(String first, String second) {
        // Same as concat.
        return first + second;
    }

    /** Sets text on the row's view viewId and returns a new, empty builder for the next text. */
    public static StringBuilder setTextAndRenew(BaseViewHolder holder, int viewId, String text) {
        holder.setText(viewId, text);
        // The returned builder is new and empty; the text just set is not carried into it.
        return new StringBuilder();
    }

    public static StringBuilder applyText(BaseViewHolder holder, int viewId, String text) {
        // Alias of setTextAndRenew.
        return setTextAndRenew(holder, viewId, text);
    }

    public static StringBuilder bindText(BaseViewHolder holder, int viewId, String text) {
        // Alias of setTextAndRenew.
        return setTextAndRenew(holder, viewId, text);
    }

    public static StringBuilder setTextAndStartBuilder(BaseViewHolder holder, int viewId,
            String text) {
        // Alias of setTextAndRenew.
        return setTextAndRenew(holder, viewId, text);
    }

    /**
     * Appends the number at index and then suffix to sb, shows the text in view and returns a new,
     * empty builder for the next number.
     */
    public static StringBuilder appendNumber(List<?> numbers, int index, StringBuilder sb,
            String suffix, TextView view) {
        // sb itself keeps the appended text; only the returned builder is empty.
        setNumber(numbers, index, sb, suffix, view);
        return new StringBuilder();
    }

    /** Appends the number at index and then suffix to sb and shows the text in view. */
    public static void setNumber(List<?> numbers, int index, StringBuilder sb, String suffix,
            TextView view) {
        // The element goes through StringBuilder.append(Object). With numbers 3 and 7, suffix ","
        // and the same sb reused, the view shows "3," and then "3,7,". An index outside the list
        // throws IndexOutOfBoundsException.
        sb.append(numbers.get(index));
        sb.append(suffix);
        view.setText(sb.toString());
    }

    /** Shows the number at index in view. */
    public static void setResultNumber(List<?> numbers, int index, TextView view) {
        // String.valueOf turns a null element into the text "null".
        view.setText(String.valueOf(numbers.get(index)));
    }
}
