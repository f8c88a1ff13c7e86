/*
 * Joins a name with Kotlin's Function marker for the same result type.
 */
package app.lookup

interface Labeled<R> : Named<R>, Function<R>
