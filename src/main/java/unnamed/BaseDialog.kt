/*
 * Builds an AlertDialog from the subclass's DialogConfig and reports the button or item that
 * closed it as a fragment result under the dialog key. Call showDialog first: it stores the key in
 * the arguments, and dialogKey, the registration in onCreate and onDismiss all read it from there.
 * onClick records the choice in action. onDismiss adds that action to the bundle from
 * getArgumentsBundle and posts it to the parent fragment manager.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

abstract class BaseDialog : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Only onClick changes this from NoAction, so closing by back press or an outside touch
     * reports NoAction.
     */
    var action: DialogAction = NoAction

    /**
     * Throws if there are no arguments or if showDialog never stored the key, because a null value
     * fails the String cast.
     */
    val dialogKey: String
        get() = requireArguments().get("baseDialogDialogKey") as String

    abstract val config: DialogConfig

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (config.isRegistered)
            DialogRegistry.instance.register(this, dialogKey)
    }

    open fun createContentView(activity: FragmentActivity): View? {
        val layout = config.layoutRes ?: return null
        return activity.layoutInflater.inflate(layout.toInt(), null)
    }

    open fun getArgumentsBundle(action: DialogAction): Bundle {
        return requireArguments()
    }

    final override fun onClick(dialog: DialogInterface?, which: Int) {
        // A dialog built with setItems passes the tapped item's index as which, so tapping the
        // third item gives ItemAction(2). The button constants are negative, so they never match
        // an index.
        action = when (which) {
            DialogInterface.BUTTON_POSITIVE -> PositiveAction
            DialogInterface.BUTTON_NEUTRAL -> NeutralAction
            DialogInterface.BUTTON_NEGATIVE -> NegativeAction
            else -> ItemAction(which)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parentActivity = requireActivity()
        val builder = AlertDialog.Builder(parentActivity)

        with(builder) {
            val config = config
            createContentView(parentActivity)?.let { view ->
                setView(FrameLayout(parentActivity).apply {
                    addView(view)
                })
            }
            config.title?.also { setTitle(it) }
            config.message?.also { setMessage(it) }
            config.positiveButton?.also { builder.setPositiveButton(it, this@BaseDialog) }
            config.negativeButton?.also { setNegativeButton(it, this@BaseDialog) }
            config.neutralButton?.also { setNeutralButton(it, this@BaseDialog) }
            config.items?.also { setItems(it.toTypedArray(), this@BaseDialog) }
        }

        val dialog = builder.create()
        // Runs in the fragment's lifecycle scope, so it can run after the dialog has been returned
        // and is cancelled if the fragment is destroyed.
        lifecycleScope.launch { onDialogCreated(dialog, savedInstanceState) }
        return dialog
    }

    /** A subclass's hook once the dialog exists. */
    open suspend fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        if (!config.isCancelable) {
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
        }
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val action = action
        // The default getArgumentsBundle returns the fragment's own arguments, so the action is
        // written into that same bundle.
        val bundle = getArgumentsBundle(action).apply { putParcelable("baseDialogAction", action) }

        parentFragmentManager.setFragmentResult(dialogKey, bundle)
    }

    fun showDialog(fragmentManager: FragmentManager, owner: LifecycleOwner, key: String) {
        val dialog = dialog
        if (dialog?.isShowing == true && !isRemoving) {
            return
        }
        // An added dialog that is not showing is logged and dismissed, and this call does not show
        // it.
        if (isAdded) {
            IssueLogger.instance.logError("halo_base_ui", "Dialog $key tries to show but already added")
            try {
                super.dismiss()
            } catch (e: Throwable) {
            }
            return
        }

        val bundle = requireArguments().apply { putString("baseDialogDialogKey", key) }
        arguments = bundle

        // The show is deferred to the owner's lifecycle scope, so it is dropped if that owner is
        // destroyed first.
        owner.lifecycleScope.launch {
            show(fragmentManager, key)
        }
    }

    final override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
        }
    }

    fun dismissWithoutAction() {
        action = NoAction
        try {
            super.dismiss()
        } catch (e: Throwable) {
        }
    }
}
