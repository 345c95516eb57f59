/*
 * Handles toolbar navigation clicks by triggering back on the fragment's activity, and does
 * nothing when there is none.
 */
package me.gardavia.screens.main.tabs.more.about

import android.view.View

internal class BackClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("DEPRECATION")
        fragment.activity?.onBackPressed()
    }
}
