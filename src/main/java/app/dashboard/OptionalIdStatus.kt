/*
 * DeviceStatus holding a nullable Int identifier, which is null when not supplied.
 */
package app.dashboard

class OptionalIdStatus(val identifier: Int? = null) : DeviceStatus()
