package kotlinx.coroutines;

import api.ApiConfig;

import app.base.HttpCallback;

import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * ApiConfig under the short name that part of the code calls it by: l() the new parameter map,
 * i() the request, k() the headers, m() and o() the server's address; an instance is the
 * native-library loader that NativeLoader hands its loads to (p).
 */
public final class c0_2 extends ApiConfig implements app.nativeload.LibraryLoaderDelegate {

    public static HashMap<String, Object> l() {
        return newParams();
    }

    public static void i(String body, String url, Map params, HttpCallback callback) {
        request(body, url, params, callback);
    }

    public static HttpHeaders k() {
        return getHeaders();
    }

    public static String m() {
        return getConfigUrl();
    }

    public static String o() {
        return getBaseUrl();
    }

    /** Loads the native library of that name; false where it can't be loaded. */
    public boolean p(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
