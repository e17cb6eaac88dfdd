/*
 * Lets code use the name AppState for the app class.
 */
package unnamed

typealias AppState = com.quanoria.android.apps.f1calendarandremainder.App
