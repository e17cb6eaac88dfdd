/*
 * Maps each session kind to the id string the server uses for it. SprintShootout's id is
 * "sprintQualifying".
 */
package unnamed

/** A kind of session of a grand prix; [id] is the kind the server names. */
enum class SessionType(val id: String) {
    Practice1("practice1"),
    Practice2("practice2"),
    Practice3("practice3"),
    Qualifying("qualifying"),
    Sprint("sprint"),
    SprintShootout("sprintQualifying"),
    Race("race"),
}
