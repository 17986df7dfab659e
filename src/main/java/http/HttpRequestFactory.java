/*
 * Static helpers: get builds an OkGo GET request carrying a tag, so requests can be cancelled
 * together by tag, and create is the same call; concat and appendItem build strings, appendAt
 * being appendItem.
 */
package http;

import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * GET requests tagged for cancelling, and the string joins used in log lines and in the rows of
 * drawn lottery numbers.
 */
public final class HttpRequestFactory {

    private HttpRequestFactory() {
    }

    /** A GET request for url, tagged with tag; the caller adds headers and executes it. */
    public static GetRequest<String> get(String url, String tag) {
        GetRequest<String> request = new GetRequest<>(url);
        request.tag(tag);
        return request;
    }

    public static GetRequest<String> create(String url, String tag) {
        return get(url, tag);
    }

    /** The parts' texts one after the other: ("code:", 3, " msg:", "ok") gives "code:3 msg:ok". */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as "null"; no parts give an empty string.
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends the number at index and then suffix to sb and returns the builder's text. */
    public static String appendItem(List<?> numbers, int index, StringBuilder sb, String suffix) {
        sb.append(numbers.get(index));
        sb.append(suffix);
        // Returns the builder's whole text, not only the new item: with sb holding "1," and
        // numbers [1, 2], index 1 and suffix "," give "1,2,". The index must lie within numbers.
        return sb.toString();
    }

    public static String appendAt(List<?> numbers, int index, StringBuilder sb, String suffix) {
        return appendItem(numbers, index, sb, suffix);
    }
}
