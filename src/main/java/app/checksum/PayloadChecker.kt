/*
 * Single-method interface that judges whether a byte payload is valid.
 */
package app.checksum

fun interface PayloadChecker {
    fun validate(payload: ByteArray): Boolean
}
