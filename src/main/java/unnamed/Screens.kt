package unnamed

/** A screen's name, as analytics logs it. */
interface ScreenName {
    val name: String
}

/** How a screen wants to be shown. */
enum class ScreenEventTypes {
    SmallScreenPortrait,
}

data class ScreenInfo(override val name: String, val screenMode: ScreenEventTypes? = null, val mask: Int = 0) : ScreenName

typealias ScreenMode = ScreenEventTypes

typealias ScreenType = ScreenEventTypes
