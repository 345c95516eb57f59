/*
 * Copies each non-null menu list from the LiveData into the fragment's adapter and ignores null
 * updates.
 */
package me.gardavia.screens.main.providers

import androidx.lifecycle.Observer
import me.gardavia.screens.main.profilemenu.ProfileMenuItem

class ProfileListObserver(private val fragment: ProfileFragment) : Observer<List<ProfileMenuItem>> {

    override fun onChanged(menuItems: List<ProfileMenuItem>?) {
        menuItems?.let { fragment.adapter.setItems(menuItems) }
    }
}
