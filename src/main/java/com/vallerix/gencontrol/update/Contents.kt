package com.vallerix.gencontrol.update

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One Contents entry of the bucket listing: the object's key (its path in the bucket).
 */
@Root(name = "Contents", strict = false)
@Keep
class Contents {
    @field:Element(name = "Key", required = false)
    var key: String? = null
}
