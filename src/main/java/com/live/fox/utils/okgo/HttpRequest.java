/*
 * Small static builders over the OkGo library; nothing here sends a request, and the caller
 * executes what they return.
 */
package com.live.fox.utils.okgo;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * Requests built by hand through OkGo: a POST of parameters as JSON, headers put on a request,
 * and the OkGo client, whose cancelTag stops the requests of a tag.
 */
public final class HttpRequest {

    public static final class Client {
        public static final OkGo instance = OkGo.getInstance();
    }

    public static PostRequest<String> createRequest(String url, Map params) {
        // A new Gson turns the map into the JSON text that is sent as the body.
        return OkGo.<String>post(url).upJson(new Gson().toJson(params));
    }

    /**
     * Returns the same request, typed as the caller's subclass, so chained calls keep that
     * subclass's methods.
     */
    public static <R extends Request> R withHeaders(R request, HttpHeaders headers) {
        request.headers(headers);
        return request;
    }
}
