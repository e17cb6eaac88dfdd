/*
 * Shows premium features in a list. Each row inflates item_feature, and its holder fills the icon,
 * title and description from a FeatureItem.
 */
package features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanoria.android.apps.f1calendarandremainder.R
import unnamed.BaseListAdapter
import unnamed.BaseViewHolder
import unnamed.FeatureItem

/** The premium features, each with its icon, title and description. */
class FeatureAdapter : BaseListAdapter<FeatureItem>() {
    override fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder =
        FeatureViewHolder(inflater.inflate(R.layout.item_feature, parent, false))

    private class FeatureViewHolder(view: View) : BaseViewHolder(view) {
        // Items of any other type throw ClassCastException at the cast. The three views are looked
        // up on every bind, and onClick is not used here.
        override fun bind(item: Any, onClick: (Any) -> Unit) {
            val feature = item as FeatureItem
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(feature.icon.res)
            itemView.findViewById<TextView>(R.id.title).text = feature.title
            itemView.findViewById<TextView>(R.id.description).text = feature.desc
        }
    }
}
