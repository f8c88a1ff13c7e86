package app.dashboard

/**
 * Carries no data; reduced to HeldModeState, like IdleStatus.
 */
class ImplicitStatus : DeviceStatus()
