/*
 * Turns a server path into a full request URL by delegating to UrlBuilder; the private constructor
 * keeps the class a holder of static methods only.
 */
package com.live.fox.data.entity.cp;

/**
 * Full request URLs from a path on the server (see UrlBuilder).
 */
public final class ApiUrl {

    private ApiUrl() {
    }

    /** The server's base URL followed by path. */
    public static String build(String path) {
        return UrlBuilder.build(new StringBuilder(), path);
    }

    /** Appends the server's base URL and then path to sb and returns the builder's text. */
    public static String build(StringBuilder sb, String path) {
        return UrlBuilder.build(sb, path);
    }
}
