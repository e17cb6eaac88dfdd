/*
 * Aliases only: TeamEntry means unnamed.Team, and DriverEntry means Driver.
 */
package model

typealias TeamEntry = unnamed.Team

typealias DriverEntry = Driver
