/*
 * Shows one web page in the fragment's WebView, picked by a StaticPage mode passed in the
 * arguments Bundle. newInstance stores the mode (and for Custom also an address and a title),
 * onCreate reads the mode back, and initReAttach works out the address, sets up the WebView and
 * loads it. The nested client hides navigation elements on the app's own site after each page load
 * and answers HTTP basic auth for that host. getActionBarText depends on mode and on
 * customActionBarText, which is only set in initReAttach, so a Custom page has an empty title
 * until then.
 */
package org.renverel.cineamo.view.others

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentImprintBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.stack.NoReuseInterface
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.constants.HttpConstants

/**
 * This fragment shows simple web pages like imprint, etc.
 */
class WebViewFragment : AbstractApiContentFragment<FragmentImprintBinding, UserDto, UserDto>()
    , BottomNavigationHiddenInterface
    , MenuHiddenInterface
    , ActionBarTextInterface
    , NoReuseInterface {

    companion object {
        const val FRAGMENT_ID = "webview"

        /**
         * Bundle key for the StaticPage mode; onCreate casts its value back to StaticPage.
         */
        const val TYPE_PARAMETER = "type"

        const val VIEW_ID_CONTACT = "contact_screen"
        const val VIEW_ID_IMPRINT = "imprint_screen"
        const val VIEW_ID_DATA_PROTECTION = "dataprotection"

        /**
         * Bundle keys for a Custom page's address and title, read back with getString in
         * initReAttach.
         */
        const val URL_PARAMETER = "url"
        const val VIEW_ID_CUSTOM_URL = "custom_url"
        const val CUSTOM_ACTIONBARTEXT = "customactionbartext"

        /**
         * Gives no address, so with mode Custom initReAttach throws IllegalArgumentException.
         */
        @JvmStatic
        fun newInstance(mode: StaticPage) =
                WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(TYPE_PARAMETER, mode)
                    }
                }

        /**
         * The strings go in through putSerializable but come out through getString, which works
         * because String is Serializable; the title defaults to empty.
         */
        fun newInstance(mode: StaticPage, url: String, customActionBarText: String = "") =
                WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(TYPE_PARAMETER, mode)
                        putSerializable(URL_PARAMETER, url)
                        putSerializable(CUSTOM_ACTIONBARTEXT, customActionBarText)
                    }
                }
    }

    // Each url is a path that initReAttach adds to the site base; Custom has none and takes its
    // full address from the arguments instead.
    enum class StaticPage(val url: String) {
        Contact("/de/contact"),
        Imprint("/de/imprint"),
        DataProtection("/de/data-protection"),
        Custom("")
    }

    // Set only in onCreate when arguments exist; without them any later read throws
    // UninitializedPropertyAccessException.
    lateinit var mode: StaticPage
    var customActionBarText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast throws if the key is missing or holds another type.
            mode = it.getSerializable(TYPE_PARAMETER) as StaticPage
        }
    }

    override fun init() {
        // nothing to do
    }

    override fun initReAttach() {
        _binding?.let { layout ->
            layout.webView?.let { webView ->

                val url =
                    when(mode) {
                        // Fixed pages join the base and their path, e.g. Imprint gives the base
                        // followed by "/de/imprint".
                        StaticPage.Contact -> "https://moviehub.example${StaticPage.Contact.url}"
                        StaticPage.Imprint -> "https://moviehub.example${StaticPage.Imprint.url}"
                        StaticPage.DataProtection -> "https://moviehub.example${StaticPage.DataProtection.url}"
                        StaticPage.Custom -> arguments?.getString(URL_PARAMETER) ?: throw IllegalArgumentException("Missing URL_PARAMETER.")
                        else -> StaticPage.Imprint.url
                    }

                // Kept for getActionBarText; a missing argument becomes "".
                customActionBarText = arguments?.getString(CUSTOM_ACTIONBARTEXT).orEmpty()

                // Set before loadUrl so the page hiding and auth answering already apply to the
                // first page.
                webView.webViewClient = BasicAuthenticationViewClient(mode)

                // enable JS
                webView.settings.javaScriptEnabled = true
                // Pages that keep state in localStorage or sessionStorage need DOM storage as well
                // as JavaScript.
                webView.settings.domStorageEnabled = true

                // Set zoom related settings
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                // Pinch zoom works while the on-screen zoom buttons stay hidden.
                webView.settings.displayZoomControls = false
                webView.isVerticalScrollBarEnabled = true
                webView.overScrollMode = View.OVER_SCROLL_NEVER

                // Activate history navigation when using the back button
                webView.setOnKeyListener(View.OnKeyListener { v, keyCode, _ ->
                    when {
                        // Back first walks the WebView's own history; returning false when there
                        // is none lets the key reach the host's normal back handling.
                        keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() -> {
                            // Go back in the WebView history
                            webView.goBack()
                            return@OnKeyListener true
                        }
                        keyCode == KeyEvent.KEYCODE_FORWARD && webView.canGoForward() -> {
                            webView.goForward()
                            return@OnKeyListener true
                        }
                        else -> return@OnKeyListener false
                    }
                })

                // Enables vertical "scrolling"
                webView.setOnTouchListener(View.OnTouchListener { v, event ->
                    when (event.action) {
                        // While a finger is down the parent is told not to intercept, so the
                        // WebView keeps the scroll gesture; on release the parent may intercept
                        // again.
                        MotionEvent.ACTION_UP -> webView.parent.requestDisallowInterceptTouchEvent(false)
                        else -> webView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false leaves the event to the WebView's own handling.
                    false
                })

                // Load the URL; change protocol to HTTPS
                val finalURL = url.replace("http:", "https:")
                log(this@WebViewFragment::class, "Open url: $finalURL")

                // The replace before this turns each "http:" into "https:", so the page loads over
                // HTTPS.
                webView.loadUrl(finalURL)
            }
        }
    }

    private fun buildHeader(url: String?): MutableMap<String, String> {
        val extraHeaders = HashMap<String, String>()
        if (url?.contains("moviehub.example") == true) {
        }
        return extraHeaders
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like the back button; the result still comes from the superclass.
            android.R.id.home -> {
                stackActivity.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getActionBarText(): String {
        // The when covers all four modes, so no else branch is needed.
        return when (mode) {
            StaticPage.Contact -> getString(R.string.navigation_drawer_contact)
            StaticPage.Imprint -> getString(R.string.navigation_drawer_imprint)
            StaticPage.DataProtection -> getString(R.string.navigation_drawer_data_protection)
            StaticPage.Custom -> customActionBarText
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // nothing to do
    }

    override fun getFragmentId(): String {
        // Also used as the screen name by getScreenName.
        return FRAGMENT_ID
    }

    override fun setContent(content: UserDto) {
        // nothing to do
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentImprintBinding {
        return FragmentImprintBinding.inflate(inflater, container, attachToParent)
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    // Holds the mode it was built with.
    private class BasicAuthenticationViewClient(val mode: StaticPage) : WebViewClient() {

        /**
         * Runs after every finished load, including links followed inside the WebView.
         */
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)

            // check if in correct app's URL
            if (url.startsWith("https://moviehub.example")) {
                // hide elements by tag and id
                view?.loadUrl("javascript:(function() { document.getElementsByTagName('nav')[0].style.display = 'none'; })()")
                // Each script is a separate loadUrl, so if one page lacks an element and its
                // script fails, the scripts after it still run.
                view?.loadUrl("javascript:(function() { document.getElementsByTagName('footer')[0].style.display = 'none'; })()")
                view?.loadUrl("javascript:(function() { document.getElementById('mobile-nav').style.display = 'none'; })()")
                view?.loadUrl("javascript:(function() { document.getElementById('mobile-nav').classList.add('hidden'); })()")
            }
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String,
                                               realm: String) {
            // answer basic auth requests from the app's own host with the stored credentials
            val requestHost = host.lowercase()
            // The host is compared in lowercase and must be the domain itself or end in a dot plus
            // the domain, so a host that only ends in the same letters does not match.
            if (requestHost == "moviehub.example" || requestHost.endsWith(".moviehub.example")) {
                // Answers with the username and password from HttpConstants.
                handler.proceed(HttpConstants.htAccessUsername, HttpConstants.htAccessPassword)
            } else {
                // Any other host gets the default handling of WebViewClient, which cancels the
                // request.
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }
    }

}
