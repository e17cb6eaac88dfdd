/*
 * Maps a billing id to its preview data, null when absent, and says whether that id's preview is
 * skipped.
 */
package billing

import preview.PreviewData

/** The app's billing flows: the preview shown before the subscription screen, by billing id. */
class BillingConfig(private val previews: Map<Int, PreviewData>, private val skippedPreviews: Set<Int> = emptySet()) {
    fun getPreviewData(billingId: Int): PreviewData? = previews[billingId]

    fun shouldSkipPreview(billingId: Int): Boolean = billingId in skippedPreviews
}
