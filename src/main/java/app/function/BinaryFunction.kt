/*
 * Functional interface that takes two arguments through apply and returns RT.
 */
package app.function

fun interface BinaryFunction<P1, P2, RT> : Function<RT> {
    fun apply(p1: P1, p2: P2): RT
}
