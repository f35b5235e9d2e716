// Stand-in for OkGo's GetRequest: a URL with headers and query parameters.
package d.e.a.n;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2<T> implements Serializable {
    public final String url;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public a_2(String url) {
        this.url = url;
    }

    /** headers(key, value) */
    public a_2<T> a0(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** params(key, value) */
    public a_2<T> h0(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** The URL with the parameters appended as a query string. */
    public String fullUrl() throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
