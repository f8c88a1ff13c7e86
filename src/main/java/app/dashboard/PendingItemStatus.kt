/*
 * Status whose nullable SettingType item starts null; only code in the class may assign it.
 */
package app.dashboard

import app.device.SettingType

class PendingItemStatus protected constructor() : DeviceStatus() {
    var item: SettingType? = null
        private set
}
