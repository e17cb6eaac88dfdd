/*
 * Two extension names for reading a string resource from a fragment, both through safeGetString.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.base.ui.lib.android.util.safeGetString

/** A string of the fragment's resources; the spellings the screens use. */
fun Fragment.get(@StringRes id: Int): String = safeGetString(id)

fun Fragment.localizedString(@StringRes id: Int): String = safeGetString(id)
