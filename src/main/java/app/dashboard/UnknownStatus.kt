/*
 * Fieldless DeviceStatus subtype with identity-based equality inherited from Any.
 */
package app.dashboard

class UnknownStatus : DeviceStatus()
