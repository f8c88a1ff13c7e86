package app.dashboard

/**
 * The gen-control dashboard's connection-lost settings button: leads where the other dashboards' button of that banner
 * (DisconnectedStatus) leads, the unpair screen.
 */
class SettingsAction : DeviceStatus()
