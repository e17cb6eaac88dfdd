/*
 * A two-button rationale dialog whose config is rebuilt from its arguments on every read.
 */
package permissions

import unnamed.BaseDialog
import unnamed.DialogConfig

/** Tells why permissions are asked for (argument "messageKey"); OK goes on to ask. */
class PermissionRationaleDialog : BaseDialog() {
    /**
     * Without arguments this throws, while a missing messageKey only gives a null message.
     */
    override val config: DialogConfig
        get() = DialogConfig(
            message = requireArguments().getString("messageKey"),
            positiveButton = getString(android.R.string.ok),
            negativeButton = getString(android.R.string.cancel),
        )
}
