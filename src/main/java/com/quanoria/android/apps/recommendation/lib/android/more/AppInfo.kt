package com.quanoria.android.apps.recommendation.lib.android.more

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class AppInfo(
    val domain: String,
    val imageUrl: String,
    val name: String,
    val description: String,
    val rating: Double?,
    val firebaseUrl: String?,
) : Parcelable {
    val appLink get() = firebaseUrl ?: "market://details?id=$domain"

    /**
     * These checks run on every construction, parcel and deserialized copies included; a violation
     * throws IllegalArgumentException.
     */
    init {
        require(domain.isNotBlank()) { "Domain cannot be blank" }
        require(imageUrl.isNotBlank()) { "ImageUrl cannot be blank" }
        require(name.isNotBlank()) { "Name cannot be blank" }
        require(description.isNotBlank()) { "Description cannot be blank" }
        // Both bounds are inclusive; null means unrated.
        require(rating == null || rating in 1.0..5.0) { "Rating has to be between 1 and 5" }
        require(firebaseUrl == null || firebaseUrl.isNotBlank()) { "FirebaseUrl cannot be blank" }
    }
}
