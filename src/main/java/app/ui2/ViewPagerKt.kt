/*
 * Wraps ViewPager calls: adding a page listener first removes all earlier ones, and the current
 * page is set by index.
 */
@file:JvmName("ViewPagerKt")
package app.ui2

import androidx.viewpager.widget.ViewPager

fun addPageListener(vp: ViewPager, listener: ViewPager.OnPageChangeListener) {
    vp.clearOnPageChangeListeners()
    vp.addOnPageChangeListener(listener)
}

fun setCurrentPage(vp: ViewPager, i: Int) {
    vp.currentItem = i
}
