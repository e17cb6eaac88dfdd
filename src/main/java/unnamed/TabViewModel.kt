/*
 * A base for tab view models. Subclasses supply the start and listener hooks and may override the
 * timer hooks. They get helpers that launch in viewModelScope and read strings from the
 * application's context.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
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

    /**
     * Buffered so that showError never suspends. When the buffer is full, trySend fails and that
     * error is dropped.
     */
    private val errors = Channel<Pair<String, Throwable>>(Channel.BUFFERED)

    /**
     * Failed loads, the message to show and its cause, each delivered once: one that comes before
     * the tab collects waits for it.
     */
    val error: Flow<Pair<String, Throwable>> = errors.receiveAsFlow()

    val context: Context
        get() = App.instance

    fun getString(resId: Int): String = context.getString(resId)

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**
     * Emits in a new coroutine so the caller need not suspend. If the shared flow has no
     * subscribers and no replay, the value is dropped.
     */
    fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }

    /**
     * Queues the pair for the tab's collector; see errors for what happens when the queue is full.
     */
    fun showError(message: String, throwable: Throwable) {
        errors.trySend(message to throwable)
    }
}
