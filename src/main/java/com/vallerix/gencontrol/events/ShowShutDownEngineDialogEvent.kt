package com.vallerix.gencontrol.events

import com.vallerix.core.Generator

/**
 * Carries the list of generators that the shutdown-engine dialog targets.
 */
class ShowShutDownEngineDialogEvent(val generators: List<Generator>)
