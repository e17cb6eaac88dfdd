package unnamed

typealias AnalyticsEvents = Analytics
