/*
 * Declares a sink for values of T that can be fed by a suspending emit or a plain accept call.
 */
package app.flow

internal interface Collector<in T> {
    suspend fun emit(value: T)
    fun accept(value: T)
}
