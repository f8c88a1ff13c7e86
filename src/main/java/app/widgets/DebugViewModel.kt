/*
 * Offers a fixed list of MAC addresses as selectable list items, bound through ItemBinding
 * together with a DebugMACItemListener that toggles them, and reports the selected ones.
 */
package app.widgets

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

class DebugViewModel : ViewModel() {

    var enabled = false

    val items : List<DebugMACItem>
    private val macAddresses = listOf(
        "B4:EB:E0:82:16:DD",
        "B4:EE:40:93:31:10",
        "E8:91:20:03:E1:9C",
        "E4:90:7E:EC:A5:42",
        "E4:90:7E:E6:09:C9",
        "44:80:EB:F3:E3:05",
        "B4:F9:00:1C:50:5D",
        "5C:51:88:9F:A0:2D",
        "5C:51:88:9F:A0:A3",
        "B4:F3:F0:C1:E3:3F"
    )


    val itemBinding =
            ItemBinding.of<DebugMACItem>(96, R.layout.item_debug_mac)
                    .bindExtra(80, DebugMACItemListener())


    init {
        items = macAddresses.map { DebugMACItem(it, ObservableBoolean(false)) }
    }

    /**
     * Returns the selected MACs, or null when debug is off or nothing is selected; since
     * isDebugEnabled returns false, the result is always null.
     */
    fun getSelectedMacs() = items.filter { it.selected.get() }
            .map { it.mac }
            .takeUnless { isDebugEnabled().not() or it.isEmpty() }

    fun isDebugEnabled(): Boolean {
        return false
    }
}
