/*
 * Wraps System.currentTimeMillis as a () -> Long time source.
 */
package app.device

class CurrentTimeMillis : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

}
