/*
 * Takes a touch event, with callSuperTouch as the fallback to default handling.
 */
package ru.tinkoff.core.photopicker.navigation

import android.view.MotionEvent

interface TouchInterceptor {
    fun interceptTouchEvent(ev: MotionEvent, callSuperTouch: () -> Boolean): Boolean
}
