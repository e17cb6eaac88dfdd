/*
 * A fragment base that asks subclasses for a ViewConfig, logs Screen configs to analytics on
 * create, requests their orientation on every resume, and routes clicks to onActionClicked by view
 * id.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import unnamed.Analytics
import unnamed.requestScreenOrientation

/** A billing library screen: its view logged under its config's name, and its views' clicks by id. */
abstract class BaseFragment : Fragment(), View.OnClickListener {
    /**
     * Called in both onCreate and onResume, so each call should return the same kind of config.
     */
    abstract fun createViewConfig(): ViewConfig

    open fun onActionClicked(actionId: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (createViewConfig() as? ViewConfig.Screen)?.let { Analytics.instance.trackScreen(this, it.name) }
    }

    override fun onResume() {
        super.onResume()
        (createViewConfig() as? ViewConfig.Screen)?.let { requestScreenOrientation(it.type) }
    }

    override fun onClick(v: View) = onActionClicked(v.id)
}
