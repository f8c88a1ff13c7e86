/*
 * Simple XML model for the bucket listing that UpdateApi returns; strict = false lets unmapped
 * elements be skipped.
 */
package com.vallerix.gencontrol.update

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ListBucketResult", strict = false)
@Keep
class ListBucketResult {
    /**
     * With inline = true, the Contents entries sit directly under the root element, with no
     * wrapping list element.
     */
    @field:ElementList(inline = true, name = "Contents")
    var data: List<Contents>? = null

    @field:Element(name = "Name", required = false)
    var name: String? = null
}
