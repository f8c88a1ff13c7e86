/*
 * DeviceStatus with no fields; the identity-based equality inherited from Any applies.
 */
package app.dashboard

class IdleStatus : DeviceStatus()
