/*
 * Fieldless DeviceStatus; all of its information lies in its class.
 */
package app.dashboard

class PairingStatus : DeviceStatus()
