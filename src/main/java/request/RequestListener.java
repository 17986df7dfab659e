package request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.data.entity.UploadUserIconBean;

/**
 * Receives the answer to a file upload, on the main thread. The server answers
 * {"code":..,"msg":..,"data":{"filePath":..,"md5Key":..}}; data is handed on as an
 * UploadUserIconBean. A request that got no answer goes to onError and then to onResult with -1.
 */
public abstract class RequestListener {

    public abstract void onResult(int code, String msg, Object data);

    public void onError(String msg) {
    }

    /** Parses the body and hands it to onResult. */
    public final void deliver(String body) {
        int code;
        String msg;
        Object data;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : -1;
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            JsonElement d = json.get("data");
            data = d == null || d.isJsonNull() || !d.isJsonObject() ? null : new Gson().fromJson(d, UploadUserIconBean.class);
        } catch (RuntimeException e) {
            onResult(-1, String.valueOf(e.getMessage()), null);
            return;
        }
        onResult(code, msg, data);
    }

    /** Hands a failed request on: onError, then onResult with the code -1. */
    public final void fail(String reason) {
        onError(reason);
        onResult(-1, reason, null);
    }
}
