/*
 * Both paths use the single OkHttp client that OkGo holds, so they share its connection pool,
 * timeouts and interceptors. The file download streams the body to disk in 8 KB chunks and reports
 * to the DownloadCallback on whatever thread called it. The multipart upload builds the form from
 * RequestParam's params and headers and sends it asynchronously. It reads the reply on OkHttp's
 * thread, then posts fail or deliver to mainHandler. deliver turns the JSON reply into a code, a
 * message and an UploadUserIconBean for the listener.
 */
package app.download.file;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.data.entity.UploadUserIconBean;
import com.live.fox.data.network.okhttp.RequestParam;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import app.download.callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.RequestListener;

/**
 * Moves files to and from the server with the app's OkHttp client: download(url, callback) saves
 * a file on the calling thread (callers run it on a worker), download(param, listener) uploads a
 * multipart form in the background and answers on the main thread.
 */
public final class FileDownloader {

    /**
     * Created when the class loads; every listener callback goes through it, so RequestListener
     * always runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    private FileDownloader() {
    }

    public static void download(String url, DownloadCallback callback) {
        // Missing parent folders are made first so FileOutputStream can open the target; a path
        // with no parent skips this.
        File target = new File(callback.filePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        // execute() blocks until the reply arrives; try-with-resources closes the response on
        // every path, the early failure return included.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            // A non-2xx status such as 404 counts as failure: nothing is written, and onFailure
            // still deletes any older file already at the path.
            if (!response.isSuccessful() || response.body() == null) {
                callback.onFailure(callback.filePath);
                return;
            }
            // The inner try closes the output stream before onSuccess runs, so the file is
            // complete on disk when the callback sees it; an error mid-copy reaches the catch
            // after the stream is closed, and onFailure removes the partial file.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            callback.onSuccess(callback.filePath, false);
        } catch (IOException | IllegalArgumentException e) {
            callback.onFailure(callback.filePath);
        }
    }

    public static void download(RequestParam param, final RequestListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> part : param.params.entrySet()) {
            Object value = part.getValue();
            // File values become file parts named after the file and sent as raw bytes; every
            // other value is sent as its text, so a null value goes out as the string null.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            } else {
                body.addFormDataPart(part.getKey(), String.valueOf(value));
            }
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : param.headers.entrySet()) {
            // The multipart body brings its own Content-Type with the boundary.
            if (!"Content-Type".equalsIgnoreCase(header.getKey())) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Request request;
        try {
            // A malformed URL makes the builder throw IllegalArgumentException; it goes through
            // fail, so the listener still hears on the main thread.
            request = builder.url(param.url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            fail(listener, String.valueOf(e.getMessage()));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                try {
                    // The whole body is read here, off the main thread; a missing body gives empty
                    // text, which is not a JSON object, so deliver reports it as an error.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(listener, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    // Runs whether the read worked or failed, so the response is always closed
                    // before anything is posted.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(listener, text);
                    }
                });
            }
        });
    }

    /**
     * Every failure reaches the listener twice in one main-thread task: first onError with the
     * reason, then onResult with code -1 and no data.
     */
    private static void fail(final RequestListener listener, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(reason);
                listener.onResult(-1, reason, null);
            }
        });
    }

    /**
     * Runs on the main thread. Example: {"code":0,"msg":"ok","data":{...}} gives onResult(0, "ok",
     * bean); a missing or null code gives -1, and a missing or null msg gives empty text.
     */
    private static void deliver(RequestListener listener, String text) {
        int code;
        String msg;
        UploadUserIconBean data = null;
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : -1;
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            JsonElement element = json.get("data");
            // data is mapped only when it is a JSON object; an array, a string or null leaves data
            // null while code and msg are still delivered.
            if (element != null && element.isJsonObject()) {
                data = gson.fromJson(element, UploadUserIconBean.class);
            }
        } catch (RuntimeException e) {
            listener.onError(String.valueOf(e.getMessage()));
            listener.onResult(-1, String.valueOf(e.getMessage()), null);
            return;
        }
        listener.onResult(code, msg, data);
    }
}
