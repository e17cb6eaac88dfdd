/*
 * Routes listed view model classes to the app component and every other class to the delegate.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builds the view models named in [keys] with the app component ([parts]: the application and the
 * component); others come from [delegate].
 */
class InjectingViewModelFactory(
    private val keys: ViewModelKeys,
    private val delegate: ViewModelProvider.Factory,
    private val parts: ValuePair,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass in keys.classes) modelClass.cast((parts.second as AppComponentImpl).createViewModel(modelClass, extras))!!
        else delegate.create(modelClass, extras)
}
