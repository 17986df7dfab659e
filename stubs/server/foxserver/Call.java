package foxserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one request as the endpoints see it. Parameters
 * come from the query string, a JSON object body and a form body alike (body wins on a clash);
 * the caller is the user whose token the "Authorization: HSBox <token>" header carries.
 */
public final class Call {

    public final String method;
    public final String path;
    public final Map<String, Object> params = new LinkedHashMap<>();
    public final String token;
    public final HttpExchange exchange;
    /** The request body as sent (text; an upload's bytes read as UTF-8). */
    public final String body;
    private final State state;

    Call(HttpExchange exchange, String path, State state) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.state = state;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query);
        }
        String body = readBody(exchange.getRequestBody());
        this.body = body;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            Object parsed;
            try {
                parsed = Json.parse(trimmed);
            } catch (IllegalArgumentException e) {
                throw new ApiError(ApiError.MISSING_PARAM, "Bad JSON body: " + e.getMessage());
            }
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                    params.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } else if (!trimmed.isEmpty() && (type == null || !type.startsWith("multipart/"))
                && (type == null || type.contains("x-www-form-urlencoded")
                || trimmed.contains("="))) {
            readForm(trimmed);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String t = null;
        if (auth != null) {
            t = auth.trim();
            if (t.regionMatches(true, 0, "HSBox ", 0, 6)) {
                t = t.substring(6).trim();
            }
            if (t.isEmpty()) {
                t = null;
            }
        }
        this.token = t;
    }

    private void readForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public boolean has(String name) {
        Object v = params.get(name);
        return v != null && !String.valueOf(v).trim().isEmpty();
    }

    /** The parameter as trimmed text, or "" where it is missing. */
    public String str(String name) {
        Object v = params.get(name);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v).trim();
    }

    /** The parameter as text; a missing or empty one is answered with MISSING_PARAM. */
    public String required(String name) {
        String v = str(name);
        if (v.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing parameter: " + name);
        }
        return v;
    }

    /** The parameter as a whole number, or def where it is missing or not a number. */
    public long num(String name, long def) {
        Object v = params.get(name);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? def : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in caller, or null. */
    public UserRecord user() {
        return token == null ? null : state.userByToken(token);
    }

    /** The logged-in caller; without a valid token the answer is INVALID_LOGIN. */
    public UserRecord requireUser() {
        UserRecord u = user();
        if (u == null) {
            throw new ApiError(ApiError.INVALID_LOGIN, "Invalid login, please log in again");
        }
        return u;
    }
}
