/*
 * A marker entry-point interface; its implementation is ComponentHolder under an alias, which
 * callers cast to.
 */
package unnamed

/** The fragment component's entry point to the grand prix page's adapter. */
interface NotificationsComponent

typealias NotificationsComponentImpl = ComponentHolder
