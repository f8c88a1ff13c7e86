/*
 * Field-less DeviceStatus that reduce answers with dashboardHelper.resolve().
 */
package app.dashboard

class BackAction : DeviceStatus()
