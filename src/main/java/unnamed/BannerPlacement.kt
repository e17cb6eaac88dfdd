/*
 * Lists the positions a banner can take in a container.
 */
package unnamed

/** Where a banner stands. */
enum class BannerPlacement {
    Bottom,
    Inline,
    Collapsible,
    Adaptive,
}
