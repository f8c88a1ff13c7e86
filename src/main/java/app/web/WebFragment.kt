/*
 * Shows one web page in a WebView whose URL comes from the arguments that newInstance sets.
 * onViewCreated configures the WebView first and then loads that URL. Every link the page follows
 * goes back through loadUrl with force set. URLs ending in .pdf go to the hosting activity's
 * UrlOpenListener instead of the WebView. The progress bar hides when a page finishes, and load or
 * HTTP errors show a toast.
 */
package app.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewClientCompat
import app.args.FragmentArgument
import com.vallerix.gencontrol.R
import app.databinding.WebviewBinding
import app.log.Logger
import com.velvaza.secretsauce.utils.ViewUtils
import app.permission.showToastRes

class WebFragment : Fragment() {

    private val url by FragmentArgument(String::class.java, null, this, URL_ARG_KEY, null)
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: WebviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.webview, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpWebView()
        // Runs after setUpWebView so the page loads with the client and settings already in place.
        loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.webView.webViewClient = object : WebViewClientCompat() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                ViewUtils.showView(binding.progressBar, false)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                showLoadError()
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                showLoadError()
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels the WebView's own navigation, so every link passes the
                // PDF check. The N-targeted overload serves newer platforms and the String
                // overload older ones.
                loadUrl(request.url.toString(), true)
                return true
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                loadUrl(url, true)
                return true
            }
        }

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.displayZoomControls = false

        settings.domStorageEnabled = true
        // Cached copies are used whenever they exist, even expired ones; the network is used only
        // when nothing is cached.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
    }

    private fun showLoadError() {
        // When the fragment is detached, context is null and no toast is shown.
        context?.showToastRes(R.string.web_load_error)
    }

    private fun loadUrl(url: String?, force: Boolean = false) {
        Logger.broadcaster.verbose("loadUrl: $url, force: $force")
        // Null or empty URLs are ignored. Without force, a URL loads only while the WebView has no
        // page yet.
        if (!TextUtils.isEmpty(url)) {
            if (force || binding.webView.url == null) {
                // PDFs are handed over to the hosting activity
                if (url!!.endsWith(".pdf", ignoreCase = true)) {
                    (activity as? UrlOpenListener)?.openUrl(url)
                } else {
                    binding.webView.loadUrl(url)
                }
            }
        }
    }

    companion object {

        private val URL_ARG_KEY = "url_arg"

        /**
         * The suffix check ignores case, so a URL ending in .PDF is also handed to the activity.
         */
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val args = Bundle()
            args.putString(URL_ARG_KEY, url)
            fragment.arguments = args
            return fragment
        }
    }
}
