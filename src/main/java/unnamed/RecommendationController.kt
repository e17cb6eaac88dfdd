/*
 * RecommendationController is another name for RecommendationManager, so both names refer to the
 * same type.
 */
package unnamed

typealias RecommendationController = RecommendationManager
