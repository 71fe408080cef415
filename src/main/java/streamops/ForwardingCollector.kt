package streamops

import streams.DataCollector

// Hands each value on to [collector]; [kind] names the source it serves (both kinds forward as is).
class ForwardingCollector(private val collector: DataCollector, @JvmField val kind: Int) : DataCollector {
    override suspend fun emit(value: Any?) {
        // Each value goes on unchanged and in order; kind never alters that.
        collector.emit(value)
    }
}
