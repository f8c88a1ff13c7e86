package app.dashboard

/**
 * Its constructor is reachable only from inside this class.
 */
class FallbackModeState protected constructor() : ActiveModeState()
