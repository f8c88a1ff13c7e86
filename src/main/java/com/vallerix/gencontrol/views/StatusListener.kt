package com.vallerix.gencontrol.views

import app.lightsettings.BacklightLevel

/**
 * Told which light level an item of the light grid stands for when it is clicked.
 */
interface StatusListener {
    fun onStatusChanged(item: BacklightLevel)
}
