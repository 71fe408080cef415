// Stand-in for an outside library's value stream (served only as an .aar): collect hands each of its
// values to the collector in turn.
package io.sentry

import streams.DataCollector

class W0_2(private vararg val values: Any?) {
    suspend fun collect(collector: DataCollector) {
        for (value in values) {
            collector.emit(value)
        }
    }
}
