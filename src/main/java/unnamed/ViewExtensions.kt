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
