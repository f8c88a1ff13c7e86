package app.dashboard

/**
 * Reduced to LimitModeState (the location settings), whatever the current state is.
 */
class ReloadAction : DeviceStatus()
