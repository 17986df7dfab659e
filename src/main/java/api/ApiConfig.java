/*
 * Builds the app's JSON POST requests, sends them through one shared OkHttp client, and turns each
 * answer into a call on the given HttpCallback. getBaseUrl is read afresh on every call, so a
 * changed preference applies to the next request. The callback runs on OkHttp's background thread,
 * not the main thread.
 */
package api;

import android.text.TextUtils;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.utils.SpUtils;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import network.HeaderInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The server's address, the parameters and headers every request carries, and the POST that
 * most of the app's requests go through. The address is a setting: the "server" preference
 * "baseUrl" where set, else the string resource server_url.
 */
public class ApiConfig {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    /**
     * One client serves all requests, so they share its connection pool and its header
     * interceptor.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor(1))
            .build();

    public static String getBaseUrl() {
        // An empty or missing preference falls back to the built-in resource.
        String url = SpUtils.getInstance("server").getString("baseUrl", "");
        if (TextUtils.isEmpty(url)) {
            url = CommonApp.appContext.getString(R.string.server_url);
        }
        return url;
    }

    public static String getConfigUrl() {
        return getBaseUrl();
    }

    /**
     * Each call gives a new, empty map, so filling one request's parameters never touches
     * another's; commonParams and getCommonParams return the same.
     */
    public static HashMap<String, Object> newParams() {
        return new HashMap<>();
    }

    public static HashMap<String, Object> commonParams() {
        return newParams();
    }

    public static HashMap<String, Object> getCommonParams() {
        return newParams();
    }

    /**
     * Extra headers for requests built by hand; the app's own headers (language, device, token)
     * are put on every request by the shared client's HeaderInterceptor.
     */
    public static HttpHeaders getHeaders() {
        return new HttpHeaders();
    }

    /** POSTs the params as JSON; tag names the request (as a tag set on the callback does). */
    public static void request(String tag, String url, Map params, HttpCallback callback) {
        // An empty tag leaves whatever tag the callback already had.
        if (!TextUtils.isEmpty(tag)) {
            callback.tag = tag;
        }
        post("", url, params, callback);
    }

    /** POSTs body, or the params as JSON where body is empty, and hands the answer to callback. */
    public static void post(String body, String url, Map params, final HttpCallback callback) {
        // A non-empty body is sent as it is, and params are then ignored; null params become an
        // empty JSON object, {}.
        String json = TextUtils.isEmpty(body) ? gson.toJson(params == null ? new HashMap<>() : params) : body;
        Request request = new Request.Builder()
                .url(url)
                .tag(callback.tag)
                .post(RequestBody.create(json, JSON))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as text before the status is checked; an answer without a
                // body counts as the empty text.
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.deliver(text);
                } else {
                    // A non-2xx status, for example 500, reaches the callback as an IOException
                    // reading "HTTP 500", and the body is dropped.
                    callback.fail(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
