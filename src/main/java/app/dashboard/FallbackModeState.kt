package app.dashboard

/**
 * Built by the reducer for the LOG drawer item.
 */
class FallbackModeState : ActiveModeState()
