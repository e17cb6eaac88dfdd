/*
 * Gives bottom sheets one screen log on creation and one click path. When the sheet is set as a
 * view's listener, the view's id reaches onButtonClick.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet: its screen logged, and the clicks of its views handed to [onButtonClick]. */
abstract class BaseBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    abstract fun screenName(): String

    abstract fun onButtonClick(id: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.instance.trackScreen(this, screenName())
    }

    override fun onClick(v: View) = onButtonClick(v.id)
}
