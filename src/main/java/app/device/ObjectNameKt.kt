/*
 * Extension returning an object's toString() text after its last dot.
 */
package app.device

fun Any.simpleName(): String = this.toString().substringAfterLast(".")
