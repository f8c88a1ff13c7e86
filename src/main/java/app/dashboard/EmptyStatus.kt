/*
 * Payload-free DeviceStatus subtype; there is nothing to read beyond its type.
 */
package app.dashboard

class EmptyStatus : DeviceStatus()
