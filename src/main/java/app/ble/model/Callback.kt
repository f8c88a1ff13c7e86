/*
 * Contract with a readiness check, canDispatch, and an action, dispatch.
 */
package app.ble.model

interface Callback {
    fun canDispatch(): Boolean
    fun dispatch()
}
