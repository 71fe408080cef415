/*
 * Receives values one by one through a suspending emit; null values are allowed.
 */
package streams

interface DataCollector {
    suspend fun emit(value: Any?)
}
