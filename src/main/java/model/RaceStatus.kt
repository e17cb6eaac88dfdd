/*
 * A grand prix's status; only Cancelled marks its row cancelled.
 */
package model

enum class RaceStatus {
    Active,
    Cancelled,
}
