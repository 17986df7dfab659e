/*
 * Collects an upload's URL, headers and form fields before it is sent. LinkedHashMap keeps
 * insertion order; putting a name again replaces its value but keeps its first position, and the
 * same holds for headers.
 */
package com.live.fox.data.network.okhttp;

import java.util.LinkedHashMap;

/**
 * One multipart upload: the address, its headers and its form parts in the order they were put;
 * a File value is sent as a file part, anything else as text.
 */
public final class RequestParam {

    public final String url;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public RequestParam(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void put(String name, Object value) {
        params.put(name, value);
    }
}
