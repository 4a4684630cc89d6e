/*
 * Shows a web video by loading an iframe that points at the given URL into the bound WebView.
 * Assign activity before videoUrl. The videoUrl setter then turns on JavaScript, sets a plain
 * WebViewClient and installs a CustomWebChromeClient, which can take the iframe fullscreen.
 */
package org.renverel.cineamo.custom.view.webVideoPlayer

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewWebVideoPlayerBinding

class WebVideoPlayer(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewWebVideoPlayerBinding>(context, intArrayOf(), attrs) {

    private val webView: WebView get() = _binding.webView

    var activity: Activity? = null

    /**
     * Each non-null assignment sets up and reloads the WebView again. Assigning null stores the
     * value but leaves the current page as it is.
     */
    var videoUrl : String? = null
        set(value) {
            field = value
            if (value == null) return

            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()

            // If no activity is set, the setter stops here. JavaScript and the WebViewClient are
            // already set, but no HTML is loaded.
            val webChromeClient = activity?.let { CustomWebChromeClient(it) } ?: return

            webView.webChromeClient = webChromeClient;
            val html = "<iframe " +
                    "width=\"100%\" " +
                    "height=\"100%\" " +
                    "src=\"${TextUtils.htmlEncode(value)}\" " +
                    "frameborder=\"0\" " +
                    "allowfullscreen>" +
                    "</iframe>"
            webView.loadData(html, "text/html", "utf-8");
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewWebVideoPlayerBinding {
        return ViewWebVideoPlayerBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {}

    override fun setupView(view: View) {}

}
