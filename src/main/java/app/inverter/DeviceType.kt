/*
 * Lists four device kinds: gen control, power bank, 40V power bank and mixed.
 */
package app.inverter

enum class DeviceType {
    GEN_CONTROL, POWER_BANK, POWER_BANK_40V, MIXED_TYPE;
}
