/*
 * Shows a web page (FAQ, privacy policy) inside the app. The page address comes from the
 * navigation argument "url"; the argument "title" is the page's label in the action bar. Links
 * open in the same view.
 */
package com.midelia.capture.screenshot.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.midelia.capture.screenshot.R

class WebViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_web_view, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val url = arguments?.getString("url").orEmpty()
        if (url.isNotBlank()) {
            webView.loadUrl(url)
        }
    }
}
