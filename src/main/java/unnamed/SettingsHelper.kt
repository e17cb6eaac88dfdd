/*
 * Gives settings.SettingsPreferences the name SettingsHelper.
 */
package unnamed

typealias SettingsHelper = settings.SettingsPreferences
