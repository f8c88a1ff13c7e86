/*
 * PendingModeState whose protected constructor can be called only from within the class.
 */
package app.dashboard

class ProtectedPendingModeState protected constructor() : PendingModeState()
