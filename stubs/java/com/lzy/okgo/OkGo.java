// Stand-in for the refused OkGo library: only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Makes requests and holds the OkHttp client they are sent with. */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /**
     * A plain OkHttpClient with OkHttp's own default timeouts, whereas OkGo's default client uses
     * 60-second timeouts.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Sends later requests with client, e.g. one that adds the app's own headers. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient == null");
        }
        this.okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels every queued or running request made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
