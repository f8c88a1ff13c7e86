/*
 * Loads every battery bitmap once, when the object is built, and picks which one to draw for a
 * BatteryState. The frames come in three sets: forty full frames ordered by level and then by
 * stage, plus one low frame and one empty frame per level. getFrame chooses the set from the
 * state's selectable, flagged and locked flags. For full frames it turns level and stage into a
 * list index through frameIndex, and steps back one stage while a locked state is drawn without
 * ignoreLock.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.ui3.getDrawableBitmap
import com.vallerix.gencontrol.R

/**
 * Lets the class load drawables with a call on its Context, passing that Context as the first
 * argument of the app.ui3 helper; internal keeps this within the module.
 */
internal fun Context.getDrawableBitmap(resId: Int) = getDrawableBitmap(this, resId)

class BatteryBitmaps(context: Context) {

    // Loaded only to size bounds; the same drawable is loaded again as entry 15 of fullFrames.
    private val sampleBitmap = context.getDrawableBitmap(R.drawable.battery_4_0)

    // The drawing rectangle sits at the origin and takes its size from the level 4, stage 0 frame,
    // so callers get one shared size rather than each frame's own.
    val bounds = Rect(0, 0, sampleBitmap.width, sampleBitmap.height)

    // Forty frames, five stages per level, so battery_L_S sits at index 5 * (L - 1) + S; for
    // example, battery_3_2 is at 12. frameIndex and rowStartFrame depend on this order.
    private val fullFrames = listOf(
        context.getDrawableBitmap(R.drawable.battery_1_0),
        context.getDrawableBitmap(R.drawable.battery_1_1),
        context.getDrawableBitmap(R.drawable.battery_1_2),
        context.getDrawableBitmap(R.drawable.battery_1_3),
        context.getDrawableBitmap(R.drawable.battery_1_4),
        context.getDrawableBitmap(R.drawable.battery_2_0),
        context.getDrawableBitmap(R.drawable.battery_2_1),
        context.getDrawableBitmap(R.drawable.battery_2_2),
        context.getDrawableBitmap(R.drawable.battery_2_3),
        context.getDrawableBitmap(R.drawable.battery_2_4),
        context.getDrawableBitmap(R.drawable.battery_3_0),
        context.getDrawableBitmap(R.drawable.battery_3_1),
        context.getDrawableBitmap(R.drawable.battery_3_2),
        context.getDrawableBitmap(R.drawable.battery_3_3),
        context.getDrawableBitmap(R.drawable.battery_3_4),
        context.getDrawableBitmap(R.drawable.battery_4_0),
        context.getDrawableBitmap(R.drawable.battery_4_1),
        context.getDrawableBitmap(R.drawable.battery_4_2),
        context.getDrawableBitmap(R.drawable.battery_4_3),
        context.getDrawableBitmap(R.drawable.battery_4_4),
        context.getDrawableBitmap(R.drawable.battery_5_0),
        context.getDrawableBitmap(R.drawable.battery_5_1),
        context.getDrawableBitmap(R.drawable.battery_5_2),
        context.getDrawableBitmap(R.drawable.battery_5_3),
        context.getDrawableBitmap(R.drawable.battery_5_4),
        context.getDrawableBitmap(R.drawable.battery_6_0),
        context.getDrawableBitmap(R.drawable.battery_6_1),
        context.getDrawableBitmap(R.drawable.battery_6_2),
        context.getDrawableBitmap(R.drawable.battery_6_3),
        context.getDrawableBitmap(R.drawable.battery_6_4),
        context.getDrawableBitmap(R.drawable.battery_7_0),
        context.getDrawableBitmap(R.drawable.battery_7_1),
        context.getDrawableBitmap(R.drawable.battery_7_2),
        context.getDrawableBitmap(R.drawable.battery_7_3),
        context.getDrawableBitmap(R.drawable.battery_7_4),
        context.getDrawableBitmap(R.drawable.battery_8_0),
        context.getDrawableBitmap(R.drawable.battery_8_1),
        context.getDrawableBitmap(R.drawable.battery_8_2),
        context.getDrawableBitmap(R.drawable.battery_8_3),
        context.getDrawableBitmap(R.drawable.battery_8_4)
    )

    // One low frame per level, indexed by level - 1 with no fallback, so a level outside 1..8
    // makes getFrame throw IndexOutOfBoundsException.
    private val lowFrames = listOf(
        context.getDrawableBitmap(R.drawable.battery_1_low),
        context.getDrawableBitmap(R.drawable.battery_2_low),
        context.getDrawableBitmap(R.drawable.battery_3_low),
        context.getDrawableBitmap(R.drawable.battery_4_low),
        context.getDrawableBitmap(R.drawable.battery_5_low),
        context.getDrawableBitmap(R.drawable.battery_6_low),
        context.getDrawableBitmap(R.drawable.battery_7_low),
        context.getDrawableBitmap(R.drawable.battery_8_low)
    )

    // Indexed the same way as lowFrames, and used for every state that is not selectable, whatever
    // its other flags.
    private val emptyFrames = listOf(
        context.getDrawableBitmap(R.drawable.battery_1_empty),
        context.getDrawableBitmap(R.drawable.battery_2_empty),
        context.getDrawableBitmap(R.drawable.battery_3_empty),
        context.getDrawableBitmap(R.drawable.battery_4_empty),
        context.getDrawableBitmap(R.drawable.battery_5_empty),
        context.getDrawableBitmap(R.drawable.battery_6_empty),
        context.getDrawableBitmap(R.drawable.battery_7_empty),
        context.getDrawableBitmap(R.drawable.battery_8_empty)
    )

    // Selectability is checked first, so an unselectable state shows its empty frame even when
    // flagged or locked. The two flagged branches cover every flagged case between them: unlocked
    // or ignoreLock gives the low frame, and locked without ignoreLock gives the level's stage 0
    // frame. Only unflagged, selectable states reach selectFrame.
    fun getFrame(state: BatteryState, ignoreLock: Boolean): Bitmap {
        return when {
            !state.isSelectable -> emptyFrames[state.level - 1]
            state.isFlagged && (!state.isLocked || ignoreLock) -> lowFrames[state.level - 1]
            state.isFlagged && state.isLocked && !ignoreLock -> rowStartFrame(state)
            else -> selectFrame(state, ignoreLock)
        }
    }

    private fun selectFrame(state: BatteryState, ignoreLock: Boolean): Bitmap {
        // A locked state drawn without ignoreLock shows one stage earlier than its own, except at
        // stage 0, which stays put. For example, level 2, stage 3 gives 8 (battery_2_3) normally,
        // but 7 (battery_2_2) when locked.
        val targetLevel =  if (state.isLocked && !ignoreLock) when (state.stage) {
            0 -> frameIndex(state)
            else -> frameIndex(state) - 1
        } else frameIndex(state)
        return frameAt(targetLevel)
    }

    // An index outside 0..39, such as one from level 0 or a level above 8, falls back to the first
    // frame instead of throwing.
    private fun frameAt(index: Int): Bitmap {
        return if (index in fullFrames.indices) {
            fullFrames[index]
        } else {
            fullFrames[0]
        }
    }

    // Each battery level has five consecutive stage frames
    private fun frameIndex(state: BatteryState): Int {
        // Stage is added without a check, so stage 5 lands on the next level's stage 0 frame; for
        // example, level 1, stage 5 gives 5, which is battery_2_0.
        return 5 * (state.level - 1) + state.stage
    }

    // Stage 0 frame of the state's level, with the same fallback to frame 0 as frameAt; for
    // example, level 4 gives index 15.
    private fun rowStartFrame(state: BatteryState): Bitmap {
        val index = 5 * (state.level - 1)
        return if (index in fullFrames.indices) {
            fullFrames[index]
        } else {
            fullFrames[0]
        }
    }

}
