/*
 * Functional interface whose one-argument method is named apply2 and returns RT.
 */
package app.function

fun interface UnaryFunction<P1, RT> : Function<RT> {
    fun apply2(p1: P1): RT
}
