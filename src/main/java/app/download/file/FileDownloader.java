package app.download.file;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.live.fox.data.network.okhttp.RequestParam;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import api.ApiConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestListener;

/**
 * Sends files to the server: download(param, listener) posts the request's parts as
 * multipart/form-data with its headers and hands the answer to the listener on the main thread.
 */
public final class FileDownloader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public static void download(RequestParam param, final RequestListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : param.params.entrySet()) {
            Object value = e.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            } else if (value != null) {
                body.addFormDataPart(e.getKey(), String.valueOf(value));
            }
        }
        Request.Builder request = new Request.Builder().url(param.url).post(body.build());
        for (Map.Entry<String, String> h : param.headers.entrySet()) {
            // The multipart body names its own content type with the part boundary.
            if (!"Content-Type".equalsIgnoreCase(h.getKey())) {
                request.header(h.getKey(), h.getValue());
            }
        }
        ApiConfig.client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                final String reason = e.getMessage() == null ? e.toString() : e.getMessage();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.fail(reason);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                final String text = responseBody == null ? "" : responseBody.string();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.deliver(text);
                    }
                });
            }
        });
    }
}
