package com.vallerix.gencontrol.events

/**
 * Payload-free message; the type itself is the whole signal.
 */
class ShowLcdBackLightFragmentEvent
