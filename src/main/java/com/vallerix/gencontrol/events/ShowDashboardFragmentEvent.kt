/*
 * Marker message with no fields; only its class identifies it.
 */
package com.vallerix.gencontrol.events

class ShowDashboardFragmentEvent
