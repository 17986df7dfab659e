package com.live.fox.data.network.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One upload request: the address, its headers and its form parts (a File value is sent as a
 * file part, anything else as text).
 */
public class RequestParam {

    public final String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, Object> params = new LinkedHashMap<>();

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
