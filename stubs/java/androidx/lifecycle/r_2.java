// Stand-in for the refused OkGo library's in-memory cookie store, which the app calls under this name: only the members this app calls.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory by host: {@link #a} gives the unexpired cookies that match a URL,
 * {@link #b} saves the cookies of a response, replacing ones of the same name, domain and path.
 */
public final class r_2 {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    /** kind: which store; the app only makes kind 1, this in-memory store. */
    public r_2(int kind) {
    }

    /** The cookies to send with a request to url. */
    public synchronized List<Cookie> a(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /** Saves the cookies a response from url set. */
    public synchronized void b(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            cookies.put(url.host(), stored);
        }
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
    }
}
