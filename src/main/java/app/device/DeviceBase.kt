/*
 * Sealed root with no members. Its direct subclasses must share this package and module.
 */
package app.device

sealed class DeviceBase
