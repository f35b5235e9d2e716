// Stand-in for RxHttp: SimpleParser parses JSON with fastjson into the type given by its anonymous subclass.
package rxhttp.wrapper.parse

import com.alibaba.fastjson.JSON
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class SimpleParser<T> {
    /** T, read from `object : SimpleParser<Code<X>>() {}`. */
    val type: Type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        ?: throw IllegalStateException("SimpleParser must be created as an anonymous subclass with a type argument")

    /**
     * Takes the body text; RxHttp's onParse takes an OkHttp Response.
     */
    fun onParse(body: String): T = JSON.parseObject<T>(body, type)
        ?: throw IllegalStateException("empty response")
}
