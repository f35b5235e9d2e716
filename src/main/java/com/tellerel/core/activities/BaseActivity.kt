/*
 * Base of every screen here; it applies the stored language choice before the activity builds its
 * views.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellerel.core.util.LanguageSetting
import com.tellerel.core.util.setAppLanguage

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The language chosen in the settings ("-1": none, so the device's) applies before the screen is built.
        if (LanguageSetting.localLanguage != "-1") setAppLanguage(LanguageSetting.localLanguage)
        // The language call comes before super.onCreate so the rest of creation uses the changed
        // locale.
        super.onCreate(savedInstanceState)
    }
}
