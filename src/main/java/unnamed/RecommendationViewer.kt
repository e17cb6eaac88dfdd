package unnamed

/** What shows the more-apps recommendation and the review prompt. */
class RecommendationViewer(val recommendationController: RecommendationController)
