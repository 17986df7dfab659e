/*
 * Turns one server answer into calls on the subclass, always on the main thread: deliver and fail
 * post onto a Handler of the main Looper, so callbacks never run on the thread that finished the
 * request. deliver parses the body in handleBody, which reads code and msg and converts data
 * through parseData; parseData's target type comes from dataType, which reads the subclass's
 * generic superclass by reflection. fail skips parsing and reports code -1. Every path ends with
 * one onResult followed by one onFinish.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import errors.ApiError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Receives one answer of the server. The body {"code":..,"msg":..,"data":..} is parsed and
 * handed to onResult on the main thread: data as the subclass's type argument T, or as its JSON
 * text where the subclass names no type (or String/Object). onFinish follows every answer.
 */
public abstract class HttpCallback<T> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public String tag = "";
    public String requestTag = "";

    /**
     * Called once per answer. It gets either the server's code, msg and parsed data, or -1, a
     * reason and null data when the request failed or the body could not be parsed.
     */
    public abstract void onResult(int code, String msg, T data);

    public void onFinish() {
    }

    /** A request that got no answer from the server; onResult follows with the code -1. */
    public void onError(ApiError error) {
    }

    /** Hands the raw body of a finished request on, on the main thread. */
    public final void deliver(final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleBody(body);
            }
        });
    }

    /** Hands a failed request on, on the main thread, with the code -1 and the reason. */
    public final void fail(final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A Throwable without a message still gives a reason, its toString, which starts
                // with the exception's class name.
                String reason = error.getMessage() == null ? error.toString() : error.getMessage();
                // onError runs before onResult. Only here can a subclass tell a failed request
                // apart from the other -1 cases, an unparseable body or a body without a code.
                onError(new ApiError(-1, reason));
                onResult(-1, reason, null);
                onFinish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    final void handleBody(String body) {
        int code;
        String msg;
        T data;
        // Only parsing sits inside the try, so onResult and onFinish run exactly once even for a
        // broken body. A body that is not a JSON object, or a code that is not a number, throws
        // here and turns into code -1 with the exception's message.
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A missing or null code reads as -1, and a missing or null msg reads as an empty
            // string. For example, {"data":1} gives code -1 and msg "".
            code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : -1;
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            data = (T) parseData(json.get("data"));
        } catch (RuntimeException e) {
            onResult(-1, String.valueOf(e.getMessage()), null);
            onFinish();
            return;
        }
        onResult(code, msg, data);
        onFinish();
    }

    private Object parseData(JsonElement data) {
        // Absent data and JSON null data both give null.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = dataType();
        // For example, with HttpCallback<String>, data "abc" gives abc without quotes, and data
        // {"a":1} gives the text {"a":1}.
        if (type == null || type == String.class || type == Object.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        // Any other type is built by Gson, including a generic one kept in the type argument such
        // as List<User>.
        return gson.fromJson(data, type);
    }

    /** The type argument that the subclass gives HttpCallback, or null. */
    private Type dataType() {
        // Climbs from the runtime class to the class whose direct superclass is HttpCallback,
        // because only that class's generic superclass carries T. For B extends A extends
        // HttpCallback<User>, the loop stops at A.
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != HttpCallback.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type superType = cls.getGenericSuperclass();
        // A raw subclass, one that extends HttpCallback without a type argument, is not
        // parameterized and also gives null.
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A subclass that passes its own type variable on, as in Foo<X> extends
            // HttpCallback<X>, names no concrete type, so data stays JSON text.
            return arg instanceof TypeVariable ? null : arg;
        }
        return null;
    }
}
