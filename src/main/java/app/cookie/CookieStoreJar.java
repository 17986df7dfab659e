/*
 * Adapts a CookieStore to OkHttp's CookieJar by forwarding both the load and the save call to it;
 * both methods are synchronized on the jar, so they never run at once on the same instance.
 */
package app.cookie;

import androidx.lifecycle.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieStoreJar implements CookieJar {
    public final CookieStore cookieStore;

    public CookieStoreJar(CookieStore cookieStore){
        this.cookieStore = cookieStore;
    }

    @Override
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadForRequest(url);
    }

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookieStore.saveFromResponse(url,cookies);
    }
}
