// Stand-in for RxHttp: toParser sends the GET over HttpURLConnection on Dispatchers.IO and parses the body.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun <T> RxHttp.toParser(parser: SimpleParser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        val connection = URL(getUrl()).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code for ${getUrl()}")
            // Always decodes UTF-8 and ignores the declared charset, unlike RxHttp's OkHttp body.
            parser.onParse(connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
