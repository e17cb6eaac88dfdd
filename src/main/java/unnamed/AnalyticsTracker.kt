/*
 * Lets callers use the name AnalyticsTracker for Analytics.
 */
package unnamed

typealias AnalyticsTracker = Analytics
