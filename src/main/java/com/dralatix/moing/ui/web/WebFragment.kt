/*
 * Shows a bundled HTML page from the app's assets in a WebView beneath a transparent toolbar whose
 * close icon navigates up. onCreate sets the Z-axis shared transitions, and onViewCreated holds
 * the enter transition until the view is about to draw its first frame. onViewReady fills the
 * header, turns the toolbar into the action bar and configures the web view, which keeps clicked
 * links inside itself. The back key steps through the page history first and only reaches the rest
 * of the app once there is no earlier page.
 */
package com.dralatix.moing.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.doOnPreDraw
import app.ui.binding.WebViewBaseBinding
import app.game.model.HeaderData
import app.ui.base.BaseFragment
import app.web.WebViewModel
import app.util.getSupportActionBar
import app.util.setSupportActionBar
import com.google.android.material.transition.MaterialSharedAxis
import com.orhanobut.logger.Logger
import com.dralatix.moing.R
import androidx.navigation.fragment.NavHostFragment

class WebFragment : BaseFragment<WebViewModel, WebViewBaseBinding>(R.layout.fragment_web, WebViewModel::class) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 300 ms enter and return transitions
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300L }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300L }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The enter animation waits until layout is measured, and doOnPreDraw runs once just
        // before the first frame, so the transition starts with the view at its final size.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
        super.onViewCreated(view,savedInstanceState)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        Logger.d("WebFragment initView()")

        binding.run {
            // The title comes from a string resource, and the header's first field is left null.
            setHeaderData(HeaderData(null, getString(R.string.fragment_information_open_source_license_text)))
            // The toolbar must become the action bar before getSupportActionBar can return it, and
            // the safe call skips the display flags if it returns null.
            this@WebFragment.setSupportActionBar(header.toolbar)
            this@WebFragment.getSupportActionBar()?.run {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            header.toolbar.run {
                setBackgroundColor(Color.TRANSPARENT)
                setNavigationIcon(R.drawable.btn_close)
                setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Popping this destination off the navigation stack is the only way out
                        // offered by the close icon.
                        NavHostFragment.findNavController(this@WebFragment).navigateUp()
                    }
                })
            }
            webView.run {
                webViewClient = object : WebViewClient() {
                    // Each clicked URL is loaded into this same view, so links open inside the
                    // fragment rather than in another app.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return false
                    }
                }
                setOnKeyListener(object : View.OnKeyListener {
                    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                        // Only the key-up half of back is handled; on the first page canGoBack is
                        // false, so false is returned and the back press falls through to the
                        // host.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                            webView.goBack()
                            return true
                        }
                        return false
                    }
                })
                // JavaScript and DOM storage are on, popups and extra windows are off, pages are
                // fitted to the screen width with zoom disabled, and the cache is skipped.
                settings.run {
                    javaScriptEnabled = true
                    setSupportMultipleWindows(false)
                    javaScriptCanOpenWindowsAutomatically = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    setCacheMode(WebSettings.LOAD_NO_CACHE)
                    domStorageEnabled = true
                }
                loadUrl("file:///android_asset/osl/osl.html")
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBindingCleared() {}
}
