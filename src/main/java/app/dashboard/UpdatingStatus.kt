/*
 * DeviceStatus without progress or payload fields; its type alone carries meaning.
 */
package app.dashboard

class UpdatingStatus : DeviceStatus()
