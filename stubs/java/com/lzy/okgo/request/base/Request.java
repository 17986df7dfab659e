// Stand-in for the refused OkGo library: only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;

import app.base.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * One HTTP request being built: its address, tag and headers. execute sends it with
 * OkGo's OkHttp client and hands the body of a successful answer to the callback's deliver, and a
 * failure (no answer, or an HTTP error status) to its fail.
 *
 * @param <T> the type of answer the caller expects
 * @param <R> the concrete request type, so the setters chain
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** The OkHttp request this one stands for: method, body and query belong to the subclass. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** The OkHttp request with this request's address, tag and headers. */
    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(HttpUrl.get(url));
        if (tag != null) {
            builder.tag(tag);
        }
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        return generateRequest(builder);
    }

    /** Sends the request in the background; the answer reaches callback on the main thread. */
    public void execute(final HttpCallback<?> callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            callback.fail(e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        callback.deliver(text);
                    } else {
                        callback.fail(new IOException("HTTP " + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
