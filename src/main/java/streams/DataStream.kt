/*
 * A suspending source whose collect call delivers its values to the given collector.
 */
package streams

interface DataStream {
    suspend fun collect(collector: DataCollector)
}
