package unnamed

/** Draws the upcoming-race widgets. */
interface UpcomingRaceWidgetManager

/** The app component's entry point to the widget manager. */
interface UpcomingRaceWidgetEntryPoint
