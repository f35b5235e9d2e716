// Stand-in for OkGo (shortened d.e.a.b_2 = OkGo): the entry that builds HTTP requests.
package d.e.a;

import d.e.a.n.a_2;

public class b_2 {
    /** OkGo.get(url): a GET request. */
    public static <T> a_2<T> h(String url) {
        return new a_2<>(url);
    }
}
