/*
 * Fieldless DeviceStatus; carries no fault code or message, only its type.
 */
package app.dashboard

class FaultStatus : DeviceStatus()
