/*
 * Fieldless DeviceStatus; instances are equal only to themselves, by identity.
 */
package app.dashboard

class BusyStatus : DeviceStatus()
