// Stand-in for the refused OkGo library: only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A POST whose body is the JSON text set with upJson. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");

    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        body = RequestBody.create(json, JSON);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // Without upJson this sends an empty body with no content type, where OkGo would send an
        // empty form body.
        return builder.post(body != null ? body : RequestBody.create(new byte[0], null)).build();
    }
}
