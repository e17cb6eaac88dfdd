/*
 * A plain enum of orientation choices, without fields or behaviour.
 */
package orientation

/** The orientation a screen asks for. */
enum class OrientationMode {
    Unspecified,
    Portrait,
    Landscape,
    PortraitOnPhone,
    LandscapeOnPhone,
}
