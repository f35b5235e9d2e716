/*
 * Full URLs built from ServerConfig.baseUrl on each read, so a changed base applies at once.
 * privacyPolicyUrl gives the same URL as AppConfig.privacyUrl.
 */
package com.elvonex.core.settings

import com.elvonex.core.config.ServerConfig

object GlobalConsts {
    val registerAgreementUrl: String get() = ServerConfig.baseUrl + "/?ct=app&ac=page&name=agreement"
    val privacyPolicyUrl: String get() = ServerConfig.baseUrl + "/?ct=app&ac=page&name=privacy"
    val GETCODEBYPHONELOGIN: String get() = ServerConfig.baseUrl + "/?ct=app&ac=phoneCode"
    val REGBYPHONE: String get() = ServerConfig.baseUrl + "/?ct=app&ac=phoneLogin"
}
