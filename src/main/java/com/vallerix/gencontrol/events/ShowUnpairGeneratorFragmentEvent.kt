package com.vallerix.gencontrol.events

/**
 * Marker message without data; its class alone tells receivers what happened.
 */
class ShowUnpairGeneratorFragmentEvent
