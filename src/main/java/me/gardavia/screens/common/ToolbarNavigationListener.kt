/*
 * Sends toolbar navigation taps to the activity's back handling, so up acts the same as back.
 */
package me.gardavia.screens.common

import android.view.View
import androidx.annotation.DrawableRes

class ToolbarNavigationListener(
        private val activity: BaseActivity,
        private val title: String?,
        @DrawableRes private val resource: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
