/*
 * Starts PassportScanActivity and checks that its title shows the passport help string. It then
 * taps cancel and expects the activity to be finishing with RESULT_CANCELED.
 */
package ru.tinkoff.core.passport.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import me.gardavia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The passport scanner comes up with its help text and cancels back to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class PassportScanActivityTest {

    @Test
    fun showsHelpTextAndCancels() {
        // setup() runs create, start, resume and visible, so the views are in place for
        // findViewById.
        val activity = Robolectric.buildActivity(PassportScanActivity::class.java).setup().get()

        assertEquals(activity.getString(R.string.core_ds_passport_help_text),
            activity.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(activity.isFinishing)
        // The shadow reads the result code the activity set, since no calling activity is there to
        // receive it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
