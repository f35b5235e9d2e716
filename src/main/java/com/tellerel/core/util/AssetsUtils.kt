/*
 * Parses assets/config.json into an AssetsBean with fastjson, decoding the bytes in the default
 * charset. readMemberName re-reads the file on each call.
 */
package com.tellerel.core.util

import android.app.Activity
import com.elvonex.core.beans.AssetsBean
import com.alibaba.fastjson.JSON

fun Activity.readAssetsConfig(): AssetsBean {
    val inputStream = assets.open("config.json")
    val buffer = inputStream.use { it.readBytes() }
    val content = String(buffer)
    return JSON.parseObject(content, AssetsBean::class.java)
}
fun Activity.readMemberName(): String {
    return readAssetsConfig().member
}
