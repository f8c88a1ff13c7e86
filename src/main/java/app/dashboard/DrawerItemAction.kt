package app.dashboard

import app.device.MenuScreen

/**
 * A menu item was picked.
 *
 * @param drawerItem the picked menu item.
 */
class DrawerItemAction(val drawerItem: MenuScreen) : DeviceStatus()
