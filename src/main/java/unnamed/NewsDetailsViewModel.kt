/*
 * A news article screen's state, which is a flow holding the article's address; the implementation
 * reads that address once from the saved-state argument "url".
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

/** A news article's screen: the article's address. */
abstract class NewsDetailsViewModel : BaseViewModel() {
    abstract val news: StateFlow<NewsDetails>

    class NewsDetails(val url: String)
}

/** The article given by the screen's argument "url". */
class NewsDetailsViewModelImpl(savedStateHandle: SavedStateHandle) : NewsDetailsViewModel() {
    /**
     * requireNotNull throws IllegalArgumentException when the screen is opened without a "url"
     * argument, so creation fails at once instead of showing a blank page.
     */
    override val news = MutableStateFlow(NewsDetails(requireNotNull(savedStateHandle.get<String>("url"))))
}
