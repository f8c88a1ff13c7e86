/*
 * Three-argument type over Function<RT>; it declares no method itself.
 */
package app.function

interface TernaryFunction<P1, P2, P3, RT> : Function<RT>
