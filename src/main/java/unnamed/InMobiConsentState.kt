/*
 * One consent object for the whole process; @JvmField makes it a static field for Java.
 */
package unnamed

import org.json.JSONObject

/** The consent last given for InMobi, kept for when its SDK starts. */
object InMobiConsentState {
    @JvmField
    var consent: JSONObject? = null
}
