/*
 * Maps one catalog entry from JSON. rating and firebaseUrl default to null, so entries without
 * them still decode.
 */
package unnamed

import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo
import kotlinx.serialization.Serializable

/** An app as the catalog sends it; it becomes an AppInfo only if it passes AppInfo's checks. */
@Serializable
data class AppInfoResponse(
    val domain: String,
    val imageUrl: String,
    val name: String,
    val description: String,
    val rating: Double? = null,
    val firebaseUrl: String? = null,
) {
    /**
     * Any exception from AppInfo's constructor becomes a failed Result instead of being thrown.
     */
    fun toAppInfo(): Result<AppInfo> = runCatching { AppInfo(domain, imageUrl, name, description, rating, firebaseUrl) }
}
