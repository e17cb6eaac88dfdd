package orientation

/** The orientation a screen asks for; OrientationManagerImpl reads the declaration order. */
enum class OrientationMode {
    Unspecified,
    Portrait,
    Landscape,
    PortraitOnPhone,
    LandscapeOnPhone,
}
