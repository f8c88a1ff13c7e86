package ui

import app.device.ControlMode
import app.device.HelpItem

/**
 * The help rows a device family adds when its paired unit's profile lists none. The code names no
 * family help pages, so a family adds no rows of its own: the list keeps its firmware and manual
 * rows.
 */
val ControlMode.helpItems: List<HelpItem>
    get() = emptyList()
