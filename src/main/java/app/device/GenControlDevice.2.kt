package app.device

import app.alerts.AbstractDevice

/**
 * All four base constructor arguments are passed as null.
 */
class GenControlDevice protected constructor(): DeviceConnection<AbstractDevice>(null, null, null, null)
