/*
 * Gives the lifecycle library's application class the name that the ads code uses for the app.
 */
package unnamed

typealias AdsApplication = com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
