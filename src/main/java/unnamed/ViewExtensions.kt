/*
 * Short helpers for wiring views. A list always gets a fresh vertical LinearLayoutManager before
 * its adapter, and several names lead to the same few setup calls. Clicks are debounced by time,
 * and coroutines are tied to the owner's started state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun RecyclerView.setupAdapter(adapter: RecyclerView.Adapter<*>) {
    // A new manager on each call replaces any earlier one, which loses its scroll position.
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

fun SwipeRefreshLayout.doOnPull(action: () -> Unit) = setOnRefreshListener { action() }

fun View.doOnClick(action: () -> Unit) = setOnClickListener { action() }

fun RecyclerView.setupAdapter(adapter: RecyclerView.Adapter<*>, onSetup: (RecyclerView) -> Unit) {
    setupAdapter(adapter)
    onSetup(this)
}

/** A click listener that ignores clicks coming within half a second of the last one. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    // Each listener keeps its own last accepted time. Starting at 0 lets the first click through.
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        // Only an accepted click moves last. For example, clicks at 1000 ms and 1300 ms: the
        // second is dropped, and a third at 1600 ms passes, since 600 ms have gone by since 1000.
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

fun RecyclerView.setup(adapter: RecyclerView.Adapter<*>) = setupAdapter(adapter)

fun RecyclerView.setupWithAdapter(adapter: RecyclerView.Adapter<*>) = setupAdapter(adapter)

fun SwipeRefreshLayout.registerRefreshListener(action: () -> Unit) = doOnPull(action)

/** The error view's retry: a tap on it. */
fun View.onRetry(action: () -> Unit) = doOnClick(action)

/** Runs [block] each time the owner is started, and cancels it when the owner stops. */
fun LifecycleOwner.whileStarted(block: suspend CoroutineScope.() -> Unit) {
    // The outer launch lives in lifecycleScope and ends when the owner is destroyed. Each call
    // adds another block that repeats on every start.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}
