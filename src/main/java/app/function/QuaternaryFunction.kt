/*
 * Functional interface that takes four arguments through apply and returns RT.
 */
package app.function

fun interface QuaternaryFunction<P1, P2, P3, P4, RT> : Function<RT> {
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): RT
}
