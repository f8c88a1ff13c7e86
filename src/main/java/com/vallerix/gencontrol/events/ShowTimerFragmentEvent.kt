package com.vallerix.gencontrol.events

/**
 * Message with a `reset` flag that defaults to false when omitted.
 */
class ShowTimerFragmentEvent(val reset: Boolean = false)
