/*
 * Race details screen that inflates its binding, attaches a RaceDetailsViewModelImpl and hides the
 * sessions view when the race has no sessions. The close button goes back through the activity's
 * back dispatcher. A dismiss event from the sessions view also goes back, but only when the
 * position argument is not 0. On a fresh creation it also increments a stored counter and launches
 * a recommendation when the count reaches three. releaseBinding clears _binding, after which
 * binding and viewModel throw.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BindingFragment
import unnamed.FragmentRaceDetailsBinding
import unnamed.RecommendationController
import unnamed.RecommendationViewer
import unnamed.ScreenInfo
import unnamed.ScreenMode
import unnamed.ScreenName
import unnamed.setOnSingleClickListener

@AndroidEntryPoint
internal class RaceDetailsFragment :
    BindingFragment<RaceDetailsViewModel>() {
    @Inject
    lateinit var recommendationViewer: RecommendationViewer

    override val viewModel: RaceDetailsViewModel
        get() = checkNotNull(binding.viewModel)

    override fun screenName(): ScreenName =
        ScreenInfo("RaceDetailsView", screenMode = ScreenMode.SmallScreenPortrait)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onViewReady(bundle: Bundle?) {
        binding.sessionsView.listenerHolder.listeners.add(dismissListener)
        observe(viewModel.raceDetailsState) { viewStateContent ->
            binding.sessionsView.isGone = viewStateContent.sessions.isEmpty()
        }

        binding.closeButton.setOnSingleClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Counts openings and shows a recommendation on every third one
        if (bundle == null) {
            activity?.let { activity ->
                with(recommendationViewer.recommendationController) {
                    // A missing key counts as 0. For example, a stored 2 becomes 3, is reset to 0
                    // and recommend runs, while 0 only becomes 1. Nothing is counted without an
                    // attached activity or when state is being restored.
                    val count = preferences.snapshot()[RecommendationController.appOpenCountKey] ?: 0
                    preferences.edit { it[RecommendationController.appOpenCountKey] = count + 1 }
                    // The snapshot is read again after the edit, so the check depends on the edit
                    // being visible immediately.
                    if ((preferences.snapshot()[RecommendationController.appOpenCountKey] ?: 0) >= 3) {
                        preferences.edit { it[RecommendationController.appOpenCountKey] = 0 }
                        // Runs on the activity's scope, so recommend can outlive this fragment.
                        activity.lifecycleScope.launch {
                            recommend(activity)
                        }
                    }
                }
            }
        }
    }

    private val binding: FragmentRaceDetailsBinding
        get() = checkNotNull(_binding)

    private var _binding: FragmentRaceDetailsBinding? = null
    /**
     * Missing arguments or a position of 0 keep this screen open; any other position closes it.
     */
    private val dismissListener = DialogInterface.OnDismissListener {
        if (arguments?.run {
                val position =
                    RaceDetailsFragmentArgs.fromBundle(this).position
                position != 0
            } == true
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // _binding is set before the root is returned, so onViewReady can read binding.
        return FragmentRaceDetailsBinding.inflate(
            inflater,
            container,
            false,
        ).also {
            it.viewModel = ViewModelProvider.create(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras,
            )[RaceDetailsViewModelImpl::class]
            it.lifecycleOwner = viewLifecycleOwner
            _binding = it
        }.root
    }
}
