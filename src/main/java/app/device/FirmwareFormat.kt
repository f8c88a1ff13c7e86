/*
 * Pairs each firmware kind with its protocol prefix and file extension.
 */
package app.device

enum class FirmwareFormat(val protocolPrefix: String, val fileExtension: String) {
    BLE("bt", "zip"),
    MCU("mcu", "hex")
}
