/*
 * Locks a switch for a time after each touch toggle. A touch listener only marks the switch as
 * touched. The next setChecked then disables it, remembers the prior state and starts a
 * main-thread timer. Calls made while the timer runs are stored. unblock, run when the timer fires
 * or the view detaches, re-enables the switch and applies the stored state.
 */
package com.vallerix.generatorble.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.log.Logger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Switch that stays disabled for [blockingTime] milliseconds after it was toggled by touch.
 * When it is enabled again it takes the state last set while it was blocked,
 * or the state it had before the touch.
 */
class GeneratorSwitchCompat : SwitchCompat {

    var blockingTime = 3500L

    private var blockingTimer : Disposable? = null

    private var touched = false

    private var pendingChecked = false

    /**
     * Kept here so the listener can be removed and restored around programmatic changes.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    override fun onDetachedFromWindow() {
        // The timer is checked before disposing, because after dispose isDisposed is true and a
        // running block could no longer be told apart from a finished one.
        val wasBlocking = blockingTimer?.isDisposed == false
        blockingTimer?.dispose()
        if (wasBlocking) unblock()
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
        setOnTouchListener { v, event -> markTouched(this, v, event) }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setOnTouchListener { v, event -> markTouched(this, v, event) }

    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int)
            : super(context, attributeSet, defStyle) {
        setOnTouchListener { v, event -> markTouched(this, v, event) }

    }

    override fun setChecked(checked: Boolean) {
        Logger.broadcaster.verbose("newState: $checked, currentState: $isChecked, enabled: $isEnabled, timerDisposed: ${blockingTimer?.isDisposed}, isTouched: $touched")
        // While disabled and the timer is not disposed, the requested state is only stored and
        // is applied by unblock when the period ends.
        if (!isEnabled && blockingTimer?.isDisposed?.not() == true) {
            pendingChecked = checked
            return
        }

        if (touched) {
            touched = false
            startBlocking()

            // The state before the toggle becomes the fallback. For example, a tap from off to on
            // leaves pendingChecked false, so unless setChecked(true) arrives within the 3500 ms,
            // unblock returns the switch to off.
            pendingChecked = isChecked
            super.setChecked(checked)
        } else {
            // Changes not caused by touch are applied with the listener removed, so they do not
            // fire it.
            super.setOnCheckedChangeListener(null)
            super.setChecked(checked)
            super.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    private fun startBlocking() {
        this.isEnabled = false

        blockingTimer = Completable.timer(
            blockingTime,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread(),
        ).subscribe { enableAfterBlock(this) }
    }

    private fun unblock() {
        // Enabling first makes the following setChecked skip the pending-state branch and, when
        // not touched, apply the state without firing the listener.
        this.isEnabled = true
        this.isChecked = pendingChecked
    }

    companion object {
        /**
         * Returns false so the touch still reaches the switch's normal handling and toggles it.
         */
        private fun markTouched(button: GeneratorSwitchCompat, v: View, event: MotionEvent) = false.also { button.touched = true }
        private fun enableAfterBlock(button: GeneratorSwitchCompat) = button.unblock()
    }
}
