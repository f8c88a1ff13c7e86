/*
 * Fieldless DeviceStatus, unrelated by type to the ActiveModeState SyncModeState.
 */
package app.dashboard

class SyncStatus : DeviceStatus()
