/*
 * ActiveModeState keeping a ComponentType private; callers cannot read it back.
 */
package app.dashboard

import app.device.ComponentType

class PowerSourceModeState(private val powerSourceType: ComponentType) : ActiveModeState()
