package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** A screen's view model: its work in viewModelScope, and its failed loads in [error]. */
abstract class BaseViewModel : ViewModel() {
    /** A failed load: the message to show and its cause. */
    val error = MutableSharedFlow<Pair<String, Throwable>>()

    fun getContext(): Context = App.instance

    fun getString(resId: Int): String = getContext().getString(resId)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun showError(message: String, throwable: Throwable) {
        viewModelScope.launch { error.emit(message to throwable) }
    }
}
