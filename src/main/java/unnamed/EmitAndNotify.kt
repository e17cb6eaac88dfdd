package unnamed

/**
 * Stores the value read from [source] in [countRef], emits [value] and, if [notify] is set,
 * posts a [KeyedEvent] for it.
 */
class EmitAndNotify(val countRef: IntHolder, val source: SharedFlowSource, val value: Any?, val notify: Boolean)
{
    suspend operator fun invoke(emitter: Emitter)
    {
        // The counter is awaited before emitting, so the posted event carries the value read
        // before this emit.
        countRef.value = source.counter().await()
        emitter.emit(value)

        // The event is posted only after emit has returned.
        if (notify)
        {
            // A null value is keyed with 0.
            source.events.post(KeyedEvent(value?.hashCode() ?: 0, countRef.value, value))
        }
    }
}
