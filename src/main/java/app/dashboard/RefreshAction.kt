/*
 * Field-less DeviceStatus that reduce, like BackAction, answers with dashboardHelper.resolve().
 */
package app.dashboard

class RefreshAction : DeviceStatus()
