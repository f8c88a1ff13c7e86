package app.device

/**
 * A slot's bonding with its unit, as the stop-engine button (SingleTextBinding2) reads it: the
 * button stays hidden while a bonding unit is still connecting (its bond and handshake under way).
 */
class BondingInfo(val modeState: BondingModeState)

enum class BondingModeState {
    IDLE,
    BONDING;

    val isActive: Boolean get() = this == BONDING
}
