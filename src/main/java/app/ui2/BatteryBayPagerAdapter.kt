/*
 * Serves two fixed battery-bay views to a ViewPager, with position 0 mapping to the primary bay
 * and any other position to the secondary. Both views are built once and reused, so
 * instantiateItem re-adds the same instance and destroyItem only detaches it.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ble.generator.InverterSlot
import app.ble.protocol.BatteryStatus
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.views.RYI818BGBatteryBayView

class BatteryBayPagerAdapter : PagerAdapter() {
	private val primaryBay = RYI818BGBatteryBayView(GenControlApp.holder.app)
	private val secondaryBay = RYI818BGBatteryBayView(GenControlApp.holder.app)

	private fun getBay(position: Int) = when {
		position == 0 -> primaryBay
		else -> secondaryBay
	}

	override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
		container.removeView(view as View)
	}

	/**
	 * The count comes from the InverterSlot values, but getBay distinguishes only position 0.
	 */
	override fun getCount() = InverterSlot.values().size

	override fun isViewFromObject(view: View, item: Any) = view == item

	override fun instantiateItem(container: ViewGroup, position: Int): RYI818BGBatteryBayView {
		val view = getBay(position)
		container.addView(view)
		return view
	}

	fun setupBank(status: BatteryStatus, isPrimary: Boolean) {
		if (isPrimary) {
			primaryBay.setupBank(status)
		} else {
			secondaryBay.setupBank(status)
		}
	}

}
