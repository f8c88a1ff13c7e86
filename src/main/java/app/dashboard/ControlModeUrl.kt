package app.dashboard

import app.device.ControlMode

/**
 * The help page of a device family, which the toolbar logo opens (TimeoutStatus). The code names
 * no address for it, so these are placeholders on the tree's example hosts.
 */
fun ControlMode.getUrl(): String = "https://www.powertools.example/help/" + name.lowercase()
