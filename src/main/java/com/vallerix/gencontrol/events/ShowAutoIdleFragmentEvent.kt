package com.vallerix.gencontrol.events

import com.vallerix.core.Generator

/**
 * Names the single generator that the auto-idle screen is shown for.
 */
class ShowAutoIdleFragmentEvent(val generator: Generator)
