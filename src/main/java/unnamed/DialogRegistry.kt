package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The dialogs whose config asks to be registered, by their key, while they exist. */
class DialogRegistry {
    val dialogs = mutableMapOf<String, BaseDialog>()

    fun register(dialog: BaseDialog, key: String) {
        dialogs[key] = dialog
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialogs.remove(key, dialog)
            }
        })
    }

    companion object {
        val instance = DialogRegistry()
    }
}
