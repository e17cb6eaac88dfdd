/*
 * Gathers the parts of a transport event in loosely typed public fields, checks the required ones
 * and assembles a TransportEvent, and also records error reports. reportError finds the transport
 * id among loaded entries, then formats and encodes a report on Dispatchers.IO. It appends the
 * encoded text to a semicolon-separated list in the preference store, which getSplitEntries reads
 * back.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class EventBuilder() {
    @JvmField
    var transportName: Any? = null

    @JvmField
    var eventMillis: Any? = null

    @JvmField
    var uptimeMillis: Any? = null

    @JvmField
    var autoMetadata: Any? = null

    @JvmField
    var encodedPayload: Any? = null

    @JvmField
    var namespace: Any? = null

    @JvmField
    var sourceBytes: Any? = null

    @JvmField
    var extensionBytes: Any? = null

    @JvmField
    var component: Any? = null

    @JvmField
    var store: Any? = null

    /**
     * Fills every field before the listener is added to host.listeners, so the listener is
     * attached to a fully populated builder; eventMillis holds whatever registry.register returns.
     */
    constructor(
        host: Host, component: Component, registry: Registry, firstId: Int, secondId: Int, thirdId: Int, fourthId: Int
    ) : this() {
        transportName = host
        this.component = component
        store = registry
        encodedPayload = StateHolder()
        eventMillis = registry.register(host.key, RegistryCallback(this, 1))
        uptimeMillis = FirstSlotHandler(this, firstId)
        autoMetadata = SecondSlotHandler(this, secondId)
        sourceBytes = ThirdSlotHandler(this, thirdId)
        extensionBytes = FourthSlotHandler(this, fourthId)
        val listener = HostListener(this)
        namespace = listener
        host.listeners.add(listener)
    }

    /**
     * Writes into the existing map in place; a null autoMetadata stores nothing and only logs an
     * illegal-state message.
     */
    fun putAutoMetadata(key: String, value: String) {
        val metadata = this.autoMetadata as HashMap<String, String>?
        if (metadata != null) {
            metadata.put(key, value)
        } else {
            Logger.illegalState(
                "Property \"autoMetadata\" has not been set"
            )
        }
    }

    fun build(): TransportEvent? {
        // Each missing required field appends its name with a leading space, so a null
        // transportName and eventMillis give " transportName eventMillis", and an empty string
        // means all five are set.
        var str: String = if (transportName as String? == null) " transportName" else ""
        if (encodedPayload as EncodedPayload? == null) {
            str += " encodedPayload"
        }
        if (eventMillis as Long? == null) {
            str += " eventMillis"
        }
        if (uptimeMillis as Long? == null) {
            str += " uptimeMillis"
        }
        if (autoMetadata as HashMap<*, *>? == null) {
            str += " autoMetadata"
        }
        return if (str.isEmpty()) {
            TransportEvent(
                transportName as String,
                component as Int?,
                encodedPayload as EncodedPayload,
                eventMillis as Long,
                uptimeMillis as Long,
                autoMetadata as HashMap<String, String>,
                store as Int?, namespace as String?,
                sourceBytes as ByteArray?,
                extensionBytes as ByteArray?
            )
        } else {
            // Missing fields are logged, and the method returns null instead of throwing.
            Logger.illegalState(
                "Missing required properties:$str"
            )
            null
        }
    }

    /**
     * Thrown errors, including a missing transport id, come back as a failed Result, while a
     * failed encoding is carried inside ReportResult.
     */
    suspend fun reportError(throwable: Throwable?, set: Set<String>): Result<ReportResult> = runCatching {
        val entries: List<Pair2> = coroutineScope(EntriesTask(this, set, null))
        // A missing entry or a non-string value throws here, and runCatching turns that into a
        // failure.
        val transportId = entries.firstOrNull { it.key == namespace as String? }?.value as? String
            ?: throw IllegalArgumentException("Required value was null.")

        val report = withContext(Dispatchers.IO, FormatReportTask(throwable, entries, null, 23))

        // "E" marks a report made for an error, "S" one made without
        val encodeString = encodeString(report).map {
            if (throwable != null) {
                "E$it"
            } else {
                "S$it"
            }
        }
        // Only a successful encoding is appended, to a copy of the stored list that is saved
        // through the store.
        encodeString.onSuccess { encodeString1 ->
            val splitEntries = ArrayList(getSplitEntries())
            splitEntries.add(encodeString1)
            val preferenceStore = store as PreferenceStore
            preferenceStore.update(
                SaveEntriesAction(26, this, splitEntries)
            )
        }

        ReportResult(transportId, encodeString)
    }

    fun getSplitEntries(): ArrayList<String> {
        // An absent value becomes "", so the result is empty; "a;;b;" splits into a, "", b, "" and
        // the blank filter leaves [a, b].
        return ((store as PreferenceStore).snapshot().get(sourceBytes as PreferenceKey) as String? ?: "").split(";")
            .filter { entry ->
                !entry.isBlank()
            }.toCollection(ArrayList<String>())
    }

    suspend fun encodeString(value: String): Result<String> = runCatching {
        withContext(Dispatchers.IO, genMergedNamespaces(value, null, 5))
    }

    companion object {
        @JvmStatic
        suspend fun loadString(builder: EventBuilder): Result<String> = runCatching {
            withContext(Dispatchers.IO, LoadStringTask(2, 1, null))
        }

        @JvmStatic
        val applicationContext: Context?
            get() {
                // With no AppState instance, the getter logs the missing value and returns null.
                val appState = AppState.instance
                appState?.let {
                    return it.currentContext()
                }

                Logger.requiredValue("Required value was null.")
                return null
            }
    }
}
