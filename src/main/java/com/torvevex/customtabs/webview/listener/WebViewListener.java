/*
 * Implementers receive the WebView itself, to read its state after loading.
 */
package com.torvevex.customtabs.webview.listener;

import android.webkit.WebView;

/**
 * Told by CustomWebViewFragment each time its web view has finished loading a page.
 */
public interface WebViewListener {
    void onPageLoad(WebView webView);
}
