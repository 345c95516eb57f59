/*
 * Adapts a (MenuItem) -> Boolean function to BottomNavigationView's item-selected listener,
 * returning the function's result as the listener's result.
 */
package me.gardavia.screens.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class NavigationItemListener(listener: (MenuItem) -> Boolean) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    private val listener = listener

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return listener(item)
    }

}
