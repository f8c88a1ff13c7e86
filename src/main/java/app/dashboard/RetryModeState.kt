package app.dashboard

/**
 * Only code inside this class can call the constructor, as it is final.
 */
class RetryModeState protected constructor() : ActiveModeState()
