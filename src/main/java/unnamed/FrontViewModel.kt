/*
 * Lets this package use frontview.FrontViewModel under its short name.
 */
package unnamed

typealias FrontViewModel = frontview.FrontViewModel
