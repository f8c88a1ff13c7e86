/*
 * Fieldless DeviceStatus subtype; its instances carry no data to compare.
 */
package app.dashboard

class InitStatus : DeviceStatus()
