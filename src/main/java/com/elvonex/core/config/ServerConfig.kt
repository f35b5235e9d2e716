/*
 * Holds the server root, which is read at each request and URL build, so a change applies to later
 * calls.
 */
package com.elvonex.core.config

object ServerConfig {
    var baseUrl = "http://127.0.0.1:8765"
}
