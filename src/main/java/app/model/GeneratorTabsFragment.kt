/*
 * Shows one pager tab per InverterSlot and an options menu with an identify action for the visible
 * slot. Dependencies are injected in onCreate. onViewCreated then wires the page listener, the
 * adapter and the custom tab views. Each page change writes the visible slot into the shared
 * GenSelection and rechecks whether the identify item should show. setIndicator lets other code
 * report a tab's alarm state, which changes the menu only for the visible page.
 */
package app.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ble.generator.InverterSlot
import app.ui2.GeneratorControlFragment
import app.ui2.PairedGeneratorFragment
import app.log.Logger
import app.ui.BaseFragment
import app.ui.SettingsAwareActivity
import app.generator2.GeneratorFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject
import com.google.android.material.tabs.TabLayout

class GeneratorTabsFragment : BaseFragment(), GeneratorTabsListener, GenStateView {

    @Inject
    lateinit var model: GeneratorModel

    @Inject
    lateinit var identifyModel: InverterViewModel

    private var menu: Menu? = null

    /**
     * Looks the view up on every access; requireView throws IllegalStateException when the
     * fragment has no view.
     */
    private val vp_pages: ViewPager get() = requireView().findViewById<ViewPager>(R.id.vp_pages)!!
    private val tabs: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tabs)!!

    @Inject
    lateinit var selectedGenContainer: GenSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read, since the view and menu callbacks that come
        // later use them.
        GenControlApp.holder.initComponent().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so only the identify menu remains.
        menu.clear()
        inflater.inflate(R.menu.identify_menu, menu)
        // Kept so that updateVisibility can change the item later, outside this callback.
        this.menu = menu
        // With the default index 0, this acts only when the first page is visible.
        updateVisibility()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
                R.layout.fragment_choose_generator_dashboard, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The result of switchGen is dropped, and let reports the item as handled.
            R.id.nav_identify_gen -> identifyModel.switchGen(getCurrentGen()).let { true }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onStart() {
        super.onStart()
        attachLifecycle(identifyModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores whatever page index the pager reports before the adapter is set, so a selection
        // exists before any page change.
        syncSelectedGen()
        vp_pages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateVisibility(position)
                syncSelectedGen()
            }
        })
        // setupWithViewPager builds one tab per adapter page, so addTabs has to run after it to
        // find the tabs at 0 and 1.
        vp_pages.adapter = TabPagerAdapter(childFragmentManager)
        tabs.setupWithViewPager(vp_pages)
        addTabs()
    }

    override val screenTitle get() = getString(R.string.empty_string)

    override fun setIndicator(index: Int, show: Boolean) {
        updateVisibility(index, show)
    }

    private fun getCurrentGen(): InverterSlot {
        // The page position is used as the enum ordinal, so pages follow InverterSlot declaration
        // order.
        return InverterSlot.values()[vp_pages.currentItem]
    }

    private fun syncSelectedGen() {
        selectedGenContainer.selectedGen = getCurrentGen()
    }

    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * One page per slot, which matches the indexing in getCurrentGen.
         */
        override fun getCount() = InverterSlot.values().size

        /**
         * The match is on the exact type name. A null or unlisted name falls through to
         * GeneratorFragment; for example, "GenCon-RYi818BG" gets PairedGeneratorFragment.
         */
        override fun getItem(position: Int) =
                InverterSlot.values()[position].let { gen ->
                    when (model.getGenName(gen)) {
                        "GenCon-RYi1802B6" -> GeneratorControlFragment.newInstance(gen)
                        "GenCon-RYI1000BG" -> GeneratorControlFragment.newInstance(gen)
                        "GenCon-RYi818BG" -> PairedGeneratorFragment.newInstance(gen)
                        else -> GeneratorFragment.newInstance(gen)
                    }
                }
    }

    private fun updateVisibility(index: Int = 0, show: Boolean? = null) {
        Logger.log("Identify: Index: $index, current: ${vp_pages.currentItem}, show: $show")
        // Only the visible page can change the menu. For example, setIndicator(1, true) while page
        // 0 is shown does nothing. A null show asks identifyModel whether the current slot is
        // alarmed.
        when (vp_pages.currentItem == index) {
            true -> (show ?: identifyModel.isGenAlarmed(getCurrentGen())).let { alarmed ->
                activity?.runOnUiThread { SettingsAwareActivity.setMenuItemVisible(menu, R.id.nav_identify_gen, alarmed) } }
            else -> {
            }
        }
    }

    /**
     * Assumes exactly two tabs, with primary first. getTabAt returns null for a missing tab, and
     * that tab is then skipped.
     */
    private fun addTabs() {
        (layoutInflater.inflate(R.layout.gen_tab_item, null) as TextView).apply {
            setText(R.string.primary_generator)
            // The slot's icon goes at the end position of the tab label.
            this.setCompoundDrawablesWithIntrinsicBounds(0,0,model.getPrimaryIcon(),0)
            tabs.getTabAt(0)?.setCustomView(this)

        }

        (layoutInflater.inflate(R.layout.gen_tab_item, null) as TextView).apply {
            setText(R.string.secondary_generator)
            this.setCompoundDrawablesWithIntrinsicBounds(0,0,model.getSecondaryIcon(),0)
            tabs.getTabAt(1)?.setCustomView(this)
        }
    }

}
