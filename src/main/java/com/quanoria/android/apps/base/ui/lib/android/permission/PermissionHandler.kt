package com.quanoria.android.apps.base.ui.lib.android.permission

/** Asks for a set of runtime permissions. */
interface PermissionHandler {
    /** True when every permission of the request is granted in the end. */
    @Throws(ReflectiveOperationException::class)
    suspend fun requestPermissions(): Boolean

    /** The permissions, and the message of the rationale shown before asking again. */
    class Request(@JvmField val permissions: List<String>, @JvmField val message: String)
}
