package app.dashboard

/**
 * Base of all device statuses.
 */
sealed class DeviceStatus
