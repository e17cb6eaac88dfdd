package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row's holder; [bind] shows a row and hands its tapped content to onClick. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: Any, onClick: (Any) -> Unit) {}
}

/** A loading row. */
class LoadingViewHolder(view: View) : BaseViewHolder(view)

/** An inline banner row; its banner is added once, when the holder is created. */
class AdViewHolder(view: View) : BaseViewHolder(view)

/** A row shown through its binding: an article, or the error row. */
class NewsBindingViewHolder(private val binding: RowBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: Any, onClick: (Any) -> Unit) {
        val value = (item as ContentEntry).value
        binding.bind(value)
        if (value is NewsArticleItem) binding.root.setOnClickListener { onClick(value.item) }
    }
}

/** A row's views, which show one list item. */
interface RowBinding {
    val root: View

    fun bind(item: NewsListItem)
}
