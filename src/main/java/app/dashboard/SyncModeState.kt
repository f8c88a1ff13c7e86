/*
 * Fieldless ActiveModeState, a separate type from the DeviceStatus SyncStatus.
 */
package app.dashboard

class SyncModeState : ActiveModeState()
