/*
 * Sits in an OkHttp chain: it logs the outgoing request and proceeds, then logs the response or
 * the failure. It returns the response unchanged, and all output goes under TAG at debug level.
 */
package com.live.fox.utils.okgo;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response through android.util.Log, in as much detail as
 * {@link #printLevel} asks for.
 */
public final class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** Nothing is logged. */
        NONE,
        /** Method and URL, then status code and time taken. */
        BASIC,
        /** BASIC and the headers of both sides. */
        HEADERS,
        /** HEADERS and the bodies of both sides. */
        BODY
    }

    private static final String TAG = "OkGo";
    /** Response bodies are logged up to this many bytes. */
    private static final long MAX_BODY_BYTES = 1024L * 1024L;

    /**
     * Can be changed from any thread; volatile makes the change visible to calls made afterwards.
     */
    public volatile Level printLevel = Level.NONE;
    /**
     * Fixed at construction; false turns logging off whatever printLevel says.
     */
    private final boolean logEnabled;

    /** With logEnabled false the interceptor only passes requests on. */
    public HttpLoggingInterceptor(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once, so one call logs at one level even if printLevel changes meanwhile.
        Level level = printLevel;
        if (!logEnabled || level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is written into a copy for the log, then written again when the request is
            // sent. It is read as UTF-8 whatever its content type.
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(StandardCharsets.UTF_8));
        }
        Log.d(TAG, "--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // response.request() is the last request of the chain, so after a redirect this URL can
        // differ from the one logged above.
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && response.body() != null) {
            // peekBody copies up to MAX_BODY_BYTES without consuming the real body, which the
            // caller can still read in full.
            ResponseBody peeked = response.peekBody(MAX_BODY_BYTES);
            MediaType type = peeked.contentType();
            // A missing content type counts as text. Anything that is not text, JSON, XML, HTML or
            // form data is logged only by its length.
            boolean text = type == null || "text".equals(type.type()) || type.subtype().contains("json")
                    || type.subtype().contains("xml") || type.subtype().contains("html")
                    || type.subtype().contains("form");
            Log.d(TAG, text ? peeked.string() : "(binary " + peeked.contentLength() + " bytes)");
        }
        Log.d(TAG, "<-- END HTTP");
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }
}
