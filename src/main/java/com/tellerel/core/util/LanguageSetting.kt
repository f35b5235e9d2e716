/*
 * localLanguage reads and writes through a PreferenceDelegate built with "LOCALLANGUAGE" and "-1".
 */
package com.tellerel.core.util

import com.elvonex.core.PreferenceDelegate

object LanguageSetting {
    private val localLanguageStore = PreferenceDelegate("LOCALLANGUAGE", "-1")
    var localLanguage by localLanguageStore
}
