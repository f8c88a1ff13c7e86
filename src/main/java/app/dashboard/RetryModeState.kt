package app.dashboard

/**
 * Built by the reducer for FORGET_THIS_GENERATOR and DisconnectedStatus.
 */
class RetryModeState : ActiveModeState()
