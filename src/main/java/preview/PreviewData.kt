package preview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import unnamed.FeatureItem

/** A billing flow's preview: its image, background colour and the features it offers. */
class PreviewData(
    @JvmField @DrawableRes val imageRes: Int,
    @JvmField @ColorRes val backgroundColorRes: Int,
    @JvmField val features: List<FeatureItem>,
)
