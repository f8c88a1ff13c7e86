/*
 * Hosts a ViewPager with one GeneratorFragment page per inverter slot, plus an identify menu
 * action for the page on screen. onCreateView builds the pager, and onViewCreated adds a page
 * listener and restores the page from GenSelection. Each page change or menu creation calls
 * updateNavigation, which shows the identify item only when the current slot is connected.
 * Choosing the item asks InverterViewModel to switch to that slot.
 */
package app.gen.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.ble.generator.InverterSlot
import app.device.PairedDevices
import app.databinding.PagerBinding2
import app.model.GenSelection
import app.model.InverterViewModel
import app.ui.BaseFragment
import app.ui.SettingsAwareActivity
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class IdentifyFragment : BaseFragment() {

    /**
     * Kept from onCreateOptionsMenu so updateNavigation can toggle the item later. It stays null
     * until the menu is created.
     */
    private var menu: Menu? = null
    @Inject
    lateinit var inverters: PairedDevices
    @Inject
    lateinit var identifyModel: InverterViewModel
    @Inject
    lateinit var selectedGenContainer: GenSelection
    private lateinit var fragmentAdapter: GeneratorPagerAdapter
    lateinit var binding: PagerBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.holder.initComponent().inject(this)
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only identify_menu's items in the menu.
        menu.clear()
        this.menu = menu
        inflater.inflate(R.menu.identify_menu, menu)
        updateNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PagerBinding2.inflate(inflater, container, false)
        fragmentAdapter = GeneratorPagerAdapter(childFragmentManager)
        binding.viewPager.run {
            adapter = fragmentAdapter
            // A limit equal to the page count keeps every slot's page fragment alive while
            // swiping.
            offscreenPageLimit = InverterSlot.values().size
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.nav_identify_gen) {
            identifyModel.switchGen(selectedGenerator)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int, positionOffset: Float,
                positionOffsetPixels: Int,
                ) {
            }

            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageSelected(i: Int) {
                updateNavigation()
            }
        }.also {
            binding.viewPager.addOnPageChangeListener(it)
        }
        // The listener is added before currentItem is set, so moving to the stored slot's ordinal
        // can refresh the menu item.
        binding.viewPager.currentItem = selectedGenContainer.selectedGen.ordinal

    }

    private val selectedGenerator: InverterSlot
        get() = InverterSlot.values()[binding.viewPager.currentItem]

    private fun updateNavigation() {
        SettingsAwareActivity.setMenuItemVisible(
            menu,
            R.id.nav_identify_gen,
            inverters.getSlot(selectedGenerator).isConnected
        )
    }
}
