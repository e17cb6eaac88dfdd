/*
 * Lets callers use the name AnalyticsManager for Analytics.
 */
package unnamed

typealias AnalyticsManager = Analytics
