package com.vallerix.gencontrol.update

import androidx.annotation.Keep
import hb.f_2
import q8.s_2

@Keep
interface UpdateApi {
    /**
     * Gets the contents listing of the firmware bucket.
     */
    @f_2("tti-gencon-firmware")
    fun getPbUpdateData(): s_2<ListBucketResult>
}
