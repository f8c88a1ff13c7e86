/*
 * Fieldless DeviceStatus; equality is the object identity inherited from Any.
 */
package app.dashboard

class ReconnectingStatus : DeviceStatus()
