/*
 * Picks the LifecycleOwner for a screen. A fragment's view lifecycle exists only between
 * onCreateView and onDestroyView, so before or after that span the fragment itself is used.
 */
package lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/** The lifecycle that a screen's pending UI work is bound to. */
object LifecycleScopes {
    /** The fragment's view while it has one, else the fragment itself. */
    fun scopeOf(fragment: Fragment): LifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: fragment

    fun scopeOf(activity: FragmentActivity): LifecycleOwner = activity
}
