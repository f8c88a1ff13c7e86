/*
 * Fieldless ActiveModeState; it carries no data beyond its class.
 */
package app.dashboard

class AutoModeState : ActiveModeState()
