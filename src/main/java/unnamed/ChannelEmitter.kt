/*
 * Sends each emitted value into a shared channel, tagged with a fixed slot, and yields after each
 * send.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class ChannelEmitter<T>(
    private val channel: SendChannel<IndexedValue<T>>,
    private val slot: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(slot, value))
        yield()
    }
}
