package app.device

/**
 * Maps a device profile to its control mode.
 */
fun DeviceProfile<*>.toDeviceType(): ControlMode = when (this) {
    is GenConDevice, is GenConDevice2, is InverterDeviceSpec -> ControlMode.POWER_BANK
    is GenControlDevice2,
    is GenControlBta333Device,
    is GenControlBta352Device,
    is GenControlDevice -> ControlMode.GEN_CONTROL

    is Egi2300DeviceType,
    is Egi4000DeviceType ->
        ControlMode.ECHO
    is MaxControlProfile -> ControlMode.BLACK_MAX
}
