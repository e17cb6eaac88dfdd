package unnamed

import androidx.annotation.DrawableRes
import java.io.Serializable

/** A premium feature: its title, what it gives, and its icon. */
data class FeatureItem(val title: String, val desc: String, val icon: IconResource) : Serializable

data class IconResource(@DrawableRes val res: Int) : Serializable

class FeatureList(val features: List<FeatureItem>)
