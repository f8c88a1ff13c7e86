/*
 * Delegates integer retrieval. The companion object is itself an IntProvider, and it forwards
 * getValue to a default instance that ProviderFactory creates once.
 */
package app.config

import core.suppression.ProviderFactory
import java.io.Serializable

abstract class IntProvider {

    abstract fun getValue(): Int

    companion object DelegatingProvider : IntProvider(), Serializable {
        private val defaultInstance: IntProvider = ProviderFactory.instance.createDefault()

        override fun getValue(): Int {
            return defaultInstance.getValue()
        }
    }
}
