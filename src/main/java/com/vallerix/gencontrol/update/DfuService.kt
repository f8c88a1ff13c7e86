/*
 * Nordic DFU service that returns UpdateSoftwareActivity as its notification target and reports
 * debug mode as off.
 */
package com.vallerix.gencontrol.update

import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<UpdateSoftwareActivity> {
        return UpdateSoftwareActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }
}
