/*
 * Shows a news feed that refreshes on pull, opens an article's link when a row is tapped, and asks
 * the view model for more items when the list is scrolled to its bottom. onCreateView builds the
 * binding and attaches the view model, and setupViews then wires the adapter and the listeners.
 * Both binding and viewModel read through _binding, so they work only after onCreateView and
 * before releaseBinding.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.news

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.EntryPoints

import unnamed.AdapterEntryPoint
import unnamed.AdvertViewer
import unnamed.ComponentHolder
import unnamed.FragmentNewsBinding
import unnamed.Navigator
import unnamed.NewsFeedAdapter
import unnamed.NewsFragmentBase
import unnamed.NewsViewModel
import unnamed.NewsViewModelImpl
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.doOnClick
import unnamed.doOnPull
import unnamed.setupAdapter

class NewsFragment : NewsFragmentBase<NewsViewModel>() {
    lateinit var navigator: Navigator
    lateinit var advertViewer: AdvertViewer
    private var _binding: FragmentNewsBinding? = null

    val binding: FragmentNewsBinding
        get() = checkNotNull(_binding)

    /**
     * Read from the binding on every access, so it throws IllegalStateException once the binding
     * is released.
     */
    override val viewModel: NewsViewModel
        get() = checkNotNull(binding.viewModel)

    override fun getScreen(): ScreenName = ScreenInfo("NewsView", null, 6)

    override fun releaseBinding() {
        _binding = null
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.recyclerViewNews.setupAdapter(
            (EntryPoints.get(this, AdapterEntryPoint::class.java) as ComponentHolder)
                .newsAdapterProvider.get() as NewsFeedAdapter
        )
        binding.emptyTextTextView.doOnClick {
            viewModel.onClickEmptyView()
        }
        observe(viewModel.error) { onError(it) }
        // Turns an item's link string into a Uri and hands it to the navigator. Uri.parse does not
        // validate the string, so a malformed link still reaches toArticleNews.
        val openArticle = { link: String ->
            navigator.toArticleNews(requireContext(), Uri.parse(link))
        }
        (binding.recyclerViewNews.adapter as NewsFeedAdapter).onItemClicked = {
            openArticle(it.link)
        }
        binding.swipeRefreshLayout.doOnPull {
            viewModel.onPullToRefresh()
        }
        // canScrollVertically(1) checks for room to scroll downward. onScrolled fires on every
        // scroll step, so while the bottom stays reached, onScrolledToEnd can be called several
        // times in a row.
        binding.recyclerViewNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads more news once the list can't scroll further down.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.onScrolledToEnd()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentNewsBinding.inflate(inflater, container, false)
        // Because ViewModelProvider returns the existing instance held in the fragment's store, a
        // recreated view keeps the loaded items.
        newBinding.viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(NewsViewModelImpl::class)
        // Ties the layout's data observations to the view's lifecycle, so they stop when the view
        // is destroyed.
        newBinding.lifecycleOwner = viewLifecycleOwner
        _binding = newBinding
        return binding.root
    }
}
