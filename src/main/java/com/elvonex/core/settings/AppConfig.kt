/*
 * Builds page URLs from ServerConfig.baseUrl on every read. detailUrl ends in "id=" so that
 * callers append the id.
 */
package com.elvonex.core.settings

import com.elvonex.core.config.ServerConfig

object AppConfig {
    val privacyUrl: String get() = ServerConfig.baseUrl + "/?ct=app&ac=page&name=privacy"
    fun detailUrl() = ServerConfig.baseUrl + "/?ct=app&ac=detail&id="
}
