/*
 * Extension helpers for Android UI code: reading night mode and orientation from the current
 * configuration, showing toasts, and showing one titled message dialog. The success, error and
 * info helpers each pick a title string and pass it to showMessage. showMessage looks for a dialog
 * already added under the "SimpleDialog" tag and shows that one again instead of adding a second.
 * The Bundle helpers cast a stored value to the requested type, and sendIntent reports a failed
 * activity start through the error dialog.
 */
@file:JvmName("Extensions")

package com.quanoria.android.apps.base.ui.lib.android.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quanoria.android.apps.f1calendarandremainder.R
import dialog.SimpleDialog
import lifecycle.LifecycleScopes

fun Context.isDarkMode(): Boolean {
    // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so an undefined night mode counts
    // as light.
    return when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        else -> false
    }
}

fun FragmentActivity.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Fragment.showSuccessMessage(description: String) {
    showMessage(safeGetString(R.string.success), description)
}

fun FragmentActivity.showSuccessMessage(description: String) {
    showMessage(getString(R.string.success), description)
}

fun Fragment.showErrorMessage(description: String) {
    showMessage(safeGetString(R.string.failure), description)
}

fun FragmentActivity.showErrorMessage(description: String) {
    showMessage(getString(R.string.failure), description)
}

fun Fragment.showInfoMessage(description: String) {
    showMessage(safeGetString(R.string.infoRaw), description)
}

fun FragmentActivity.showInfoMessage(description: String) {
    showMessage(getString(R.string.infoRaw), description)
}

fun Context.showToast(message: String, length: Int = Toast.LENGTH_SHORT): Toast {
    val toast = Toast.makeText(this, message, length)
    toast.show()
    return toast
}

fun Fragment.showMessage(title: String, description: String) {
    val args = SimpleDialog.getInstanceBundle(title, description)
    // A fragment that is not added returns here without showing anything.
    if (!isAdded) return
    val manager = childFragmentManager
    val scope = LifecycleScopes.scopeOf(this)
    // Reuse an already shown dialog instead of stacking a new one
    var dialog = manager.findFragmentByTag("SimpleDialog") as SimpleDialog?
    if (dialog != null) {
        // An existing dialog takes this title and description, also for when it is created again.
        dialog.requireArguments().putAll(args)
        (dialog.dialog as? AlertDialog)?.run { setTitle(title); setMessage(description) }
        dialog.showDialog(manager, scope, "SimpleDialog")
    } else {
        dialog = SimpleDialog::class.java.newInstance()
        dialog.arguments = args
        dialog.showDialog(manager, scope, "SimpleDialog")
    }
}

fun FragmentActivity.showMessage(title: String, description: String) {
    val args = SimpleDialog.getInstanceBundle(title, description)
    val manager = supportFragmentManager
    val scope = LifecycleScopes.scopeOf(this)
    // Unlike the fragment version, an existing dialog is shown again with its earlier title and
    // description, and args goes unused.
    var dialog = manager.findFragmentByTag("SimpleDialog") as SimpleDialog?
    if (dialog != null) {
        dialog.showDialog(manager, scope, "SimpleDialog")
    } else {
        dialog = SimpleDialog::class.java.newInstance()
        dialog.arguments = args
        dialog.showDialog(manager, scope, "SimpleDialog")
    }
}

/**
 * getValue throws when the key is absent or its value is not a T, where getValueOrNull returns
 * null.
 */
inline fun <reified T> Bundle.getValue(key: String) = get(key) as? T ?: throw RuntimeException("Failed to get bundle value [$key] from $this")

inline fun <reified T> Bundle.getValueOrNull(key: String) = get(key) as? T

fun Fragment.sendIntent(intent: Intent) {
    // When the fragment has no activity, the intent is dropped without any message.
    activity ?.sendIntent(intent)
}

fun FragmentActivity.sendIntent(intent: Intent) {
    // Catching the failure, such as no app being able to handle the intent, shows an error dialog
    // instead of crashing.
    runCatching { startActivity(intent) }
        .onFailure {
            showErrorMessage(getString(R.string.noApplicationToOpenWith))
        }
}

/**
 * Without a context, null.toString() yields the text "null", which then becomes the dialog title.
 */
fun Fragment.safeGetString(@StringRes resId: Int): String = context ?.getString(resId).toString()
