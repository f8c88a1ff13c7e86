package app.ble.model

/**
 * Declares an empty object with no members; its single instance holds no state.
 */
object Singleton
