/*
 * Pages through every InverterSlot value in declaration order, building one GeneratorFragment per
 * position from that slot's ordinal.
 */
package app.gen.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ble.generator.InverterSlot

class GeneratorPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(i: Int): Fragment = GeneratorFragment.newInstance(InverterSlot.values()[i])

    override fun getCount() = InverterSlot.values().size
}
