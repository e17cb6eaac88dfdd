/*
 * A base for screen view models. It launches work in viewModelScope, sends one-time events through
 * buffered channels, and sends navigation and errors through shared flows. context, string and
 * launch are second names for getContext, getString and launchCoroutine.
 */
package viewmodel

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A screen's view model: its work in viewModelScope, its failed loads in [error], and where it
 * asks to go in [navigation].
 */
abstract class BaseViewModel : ViewModel() {
    /** A failed load: the message to show and its cause. */
    val error = MutableSharedFlow<Pair<String, Throwable>>()

    /**
     * No replay: directions emitted while nothing collects are lost.
     */
    val navigation = MutableSharedFlow<NavDirections>()

    /** What the screen shows once: a short message, an intent to start, information to read. */
    val messageEvents = Channel<String>(Channel.BUFFERED)
    val intentEvents = Channel<Intent>(Channel.BUFFERED)
    val infoEvents = Channel<String>(Channel.BUFFERED)

    fun getContext(): Context = App.instance

    /** The screen's view has started: a view model that loads or listens starts doing so here. */
    open fun onViewStarted() {}

    /** The screen's view has stopped. */
    open fun onViewStopped() {}

    fun navigate(directions: NavDirections) {
        viewModelScope.launch { navigation.emit(directions) }
    }

    fun getString(resId: Int): String = getContext().getString(resId)

    fun context(): Context = getContext()

    fun string(resId: Int): String = getString(resId)

    fun launch(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block)

    /**
     * send suspends while the buffer is full, so it runs in its own coroutine. Each event waits in
     * the channel until one reader takes it.
     */
    fun <T> send(events: Channel<T>, event: T) {
        viewModelScope.launch { events.send(event) }
    }

    /** Shows [message] briefly; [error] is what caused it. */
    fun showToast(message: String, error: Throwable) {
        // Logged at warning level with its cause, since the screen receives only the message.
        Log.w("BaseViewModel", message, error)
        send(messageEvents, message)
    }

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**
     * Emitted in a coroutine because emit suspends until collectors take it. With no collector,
     * the error is lost.
     */
    fun showError(message: String, throwable: Throwable) {
        viewModelScope.launch { error.emit(message to throwable) }
    }
}
