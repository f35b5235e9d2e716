// Stand-in for RxHttp: a GET request with query parameters (the class rxhttp-compiler would generate).
package rxhttp.wrapper.param

import java.net.URLEncoder

class RxHttp private constructor(private val baseUrl: String) {
    private val params = ArrayList<Pair<String, Any?>>()

    fun add(key: String, value: Any?): RxHttp = apply { params.add(key to value) }

    /** The full URL: the base URL plus the added parameters as an encoded query. */
    fun getUrl(): String {
        if (params.isEmpty()) return baseUrl
        val query = params.joinToString("&") { (k, v) ->
            URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8")
        }
        return baseUrl + (if (baseUrl.contains('?')) "&" else "?") + query
    }

    companion object {
        @JvmStatic
        fun get(url: String): RxHttp = RxHttp(url)
    }
}
