/*
 * DeviceStatus wrapping one non-null SettingType, readable as item.
 */
package app.dashboard

import app.device.SettingType

class ItemStatus(val item: SettingType) : DeviceStatus()
