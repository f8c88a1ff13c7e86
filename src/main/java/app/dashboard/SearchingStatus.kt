/*
 * Fieldless DeviceStatus, a separate type from ScanningStatus though just as empty.
 */
package app.dashboard

class SearchingStatus : DeviceStatus()
