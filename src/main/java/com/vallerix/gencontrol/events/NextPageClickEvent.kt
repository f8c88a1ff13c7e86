/*
 * Marker message without payload; receivers act on its type alone.
 */
package com.vallerix.gencontrol.events

class NextPageClickEvent
