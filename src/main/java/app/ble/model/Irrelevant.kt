package app.ble.model

/**
 * The one value of stream events whose content does not matter, such as "the connection was
 * cleared" or "stop scanning".
 */
object Irrelevant
