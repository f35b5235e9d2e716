/*
 * Loads one address in a WebView with JavaScript on and shows a title. The title comes from the
 * intent extra, or else from the page once it finishes loading.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.uis.TitleView

/** A web page: extras IntentKeys.url (the address) and IntentKeys.title (shown, else the page's own title). */
class BrowserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        val titleView = findViewById<TitleView>(R.id.titleView)
        val title = intent.getStringExtra(IntentKeys.title)
        // A missing extra passes null here; the page title replaces it later.
        titleView.setTitle(title)
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    // This runs after every finished page, including later navigations. With no
                    // given title, the bar follows whichever page is showing.
                    if (title.isNullOrEmpty()) titleView.setTitle(view.title)
                }
            }
            // A missing address extra loads an empty string.
            loadUrl(intent.getStringExtra(IntentKeys.url) ?: "")
        }
    }

}
