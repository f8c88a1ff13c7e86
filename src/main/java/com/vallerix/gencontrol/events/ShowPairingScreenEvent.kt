package com.vallerix.gencontrol.events

/**
 * Message with one flag, `scanForSecondGen`, which is false unless the sender passes true.
 */
class ShowPairingScreenEvent(val scanForSecondGen: Boolean = false)
