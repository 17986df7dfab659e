/*
 * Keeps OkHttp cookies in memory, keyed by host name: responses add cookies to their host's list,
 * and requests get back those that still match the URL. Both methods lock the store, and nothing
 * outlives the process.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies the server set, kept in memory per host: loadForRequest(url) the live ones for a
 * request, saveFromResponse(url, cookies) keeps new ones, replacing those of the same name.
 */
public final class CookieStore {

    public final int mode;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(int mode) {
        this.mode = mode;
    }

    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Lookup is by exact host, so a cookie is found only under the host whose response set it.
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            return result;
        }
        for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are removed from the stored list as they are met, so loading also
            // prunes.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            cookies.put(url.host(), stored);
        }
        for (Cookie cookie : newCookies) {
            // Replacement is by name alone, whatever the path or domain; two cookies named a in
            // one response leave only the second.
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
    }
}
