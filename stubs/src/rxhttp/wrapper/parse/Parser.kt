// Stand-in for RxHttp: Parser turns a response body into a value.
package rxhttp.wrapper.parse

interface Parser<T> {
    fun onParse(body: String): T
}
