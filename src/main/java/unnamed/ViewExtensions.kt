package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun RecyclerView.setupAdapter(adapter: RecyclerView.Adapter<*>) {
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
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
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
