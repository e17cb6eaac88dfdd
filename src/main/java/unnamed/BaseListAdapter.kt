package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of rows [items], each bound by its holder; a row's content tapped goes to [onItemClicked]. */
abstract class BaseListAdapter<C> : RecyclerView.Adapter<BaseViewHolder>() {
    @JvmField
    var items: List<Any> = emptyList()

    var onItemClicked: (C) -> Unit = {}

    @Suppress("NotifyDataSetChanged")
    fun setItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder(parent, viewType, LayoutInflater.from(parent.context))

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position]) { onItemClicked(it as C) }
    }
}
