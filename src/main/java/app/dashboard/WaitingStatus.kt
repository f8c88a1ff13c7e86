/*
 * Payload-free DeviceStatus; there is nothing beyond its class to inspect.
 */
package app.dashboard

class WaitingStatus : DeviceStatus()
