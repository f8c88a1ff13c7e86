/*
 * Enumerates three component kinds: ENGINE, BATTERY and MIXED.
 */
package app.device

enum class ComponentType { ENGINE, BATTERY, MIXED }
