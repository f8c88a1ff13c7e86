/*
 * Pager adapter that builds two battery status views up front and hands them out as pages.
 * Position 0 gets the top view and every other position gets the bottom view. The page count
 * equals the number of Generator values.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.views.BatteryStatusView
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.ble.protocol.ExtendedBatteryStatus

class BatteryPagerAdapter : PagerAdapter() {
    private val topView: BatteryStatusView
    private val bottomView: BatteryStatusView

    init {
        topView = BatteryStatusView(GenControlApp.holder.app)
        bottomView = BatteryStatusView(GenControlApp.holder.app)
    }

    private fun viewAt(position: Int): BatteryStatusView = if (position == 0) topView else bottomView

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int = Generator.values().size

    /**
     * instantiateItem returns the view itself as the page key, so comparing the two directly is
     * enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): BatteryStatusView {
        val view = viewAt(position)
        container.addView(view)
        return view
    }

    /**
     * The top flag alone picks which of the two views shows the bank.
     */
    fun setupBank(bank: ExtendedBatteryStatus, top: Boolean) {
        if (top) topView.setupBank(bank) else bottomView.setupBank(bank)
    }
}
