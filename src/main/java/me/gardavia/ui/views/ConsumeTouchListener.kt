package me.gardavia.ui.views

import android.view.MotionEvent
import android.view.View

// Swallows every touch so the field is only edited through EditTextHelper.
internal class ConsumeTouchListener : View.OnTouchListener {

    companion object {

        /**
         * Shared by every helper; it holds no state.
         */
        val instance = ConsumeTouchListener()
    }

    /**
     * Returning true consumes the event, so the field never receives taps or selection gestures.
     */
    override fun onTouch(v: View, event: MotionEvent) = true
}
