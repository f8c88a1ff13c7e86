package com.vallerix.gencontrol.events

/**
 * Message with the shutdown result; the shutdown dialog posts true or false.
 */
class ShowShutdownSummaryEvent(val success: Boolean)
