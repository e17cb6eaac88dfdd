/*
 * Shows a news article's web page inside a WebView whose view model comes from data binding.
 * onCreateView inflates the binding, attaches the view model and keeps the binding; viewModel and
 * setupViews then read through it, so both need onCreateView to have run and releaseBinding not
 * yet. setupViews configures the WebView, restores any saved page state from the fragment's
 * arguments, and loads the article URL only when nothing was restored.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.news.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider

import unnamed.BaseViewModelFragment
import unnamed.NewsDetailsBinding
import unnamed.NewsDetailsViewModel
import unnamed.NewsDetailsViewModelImpl
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.WebViewLifecycleObserver
import unnamed.emptyBundle
import unnamed.findFragment

class NewsDetailsFragment : BaseViewModelFragment<NewsDetailsViewModel>() {
    var binding: NewsDetailsBinding? = null

    override val screenTag: ScreenName
        get() = ScreenInfo("NewsDetailsView")

    override fun releaseBinding() {
        binding = null
    }

    /**
     * Throws IllegalArgumentException while binding is null, that is before onCreateView or after
     * releaseBinding.
     */
    override val viewModel: NewsDetailsViewModel
        get() = requireNotNull(requireNotNull(binding).viewModel)

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews(savedInstanceState: Bundle?) {
        val webView = requireNotNull(binding).webView
        val url = viewModel.news.value.url
        val fragment = webView.findFragment()
        // Makes sure requireArguments below has a bundle to read, so it does not throw.
        if (fragment.arguments == null) fragment.arguments = emptyBundle()
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mediaPlaybackRequiresUserGesture = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // The page state is kept in the fragment arguments across view recreation.
        webView.restoreState(fragment.requireArguments())
        // A null URL means restoreState found no saved page, so the article is loaded fresh;
        // otherwise the restored page and its history are kept.
        if (webView.url == null)
            webView.loadUrl(url)
        fragment.viewLifecycleOwner.lifecycle.addObserver(WebViewLifecycleObserver(6, webView, fragment))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NewsDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[NewsDetailsViewModelImpl::class]
        // Lets the binding observe lifecycle-aware data only while this view exists, not for the
        // whole fragment lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

}
