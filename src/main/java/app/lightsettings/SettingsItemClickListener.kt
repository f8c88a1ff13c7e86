package app.lightsettings

import app.device.SettingsItem
import ui.ItemClickListener

/**
 * Callback for selecting a drawer setting row.
 */
interface SettingsItemClickListener : ItemClickListener<SettingsItem>
