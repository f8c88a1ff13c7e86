package app.dashboard

/**
 * Reduced to ReloadModeState, whatever the current state is.
 */
class ReloadAction : DeviceStatus()
