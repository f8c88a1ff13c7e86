/*
 * ActiveModeState whose protected constructor acts as private, because the class is final.
 */
package app.dashboard

class ProtectedModeState protected constructor() : ActiveModeState()
