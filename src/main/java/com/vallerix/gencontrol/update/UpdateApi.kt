package com.vallerix.gencontrol.update

import androidx.annotation.Keep
import io.reactivex.Single
import retrofit2.http.GET

@Keep
interface UpdateApi {
    /**
     * Gets the contents listing of the firmware bucket.
     */
    @GET("tti-gencon-firmware")
    fun getPbUpdateData(): Single<ListBucketResult>
}
