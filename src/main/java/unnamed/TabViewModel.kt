package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A tab's view model: started, and listening to the data, while its fragment is started; its
 * failed loads in [error], which the tab shows.
 */
abstract class TabViewModel : ViewModel() {
    abstract fun onStart()
    abstract fun registerListener()
    abstract fun unregisterListener()

    open fun startTimer() {}

    open fun stopTimer() {}

    /** A failed load: the message to show and its cause. */
    val error = MutableSharedFlow<Pair<String, Throwable>>()

    val context: Context
        get() = App.instance

    fun getString(resId: Int): String = context.getString(resId)

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }

    fun showError(message: String, throwable: Throwable) = emitEvent(error, message to throwable)
}
