/*
 * Lets package race use scheduling.RaceChecker under the same name.
 */
package race

typealias RaceChecker = scheduling.RaceChecker
