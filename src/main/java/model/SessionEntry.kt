package model

import kotlinx.datetime.Instant

/** A session of a grand prix; [id] is its kind (practice1, qualifying, race, ...). */
data class SessionEntry(val id: String, val name: String, val start: Instant)
