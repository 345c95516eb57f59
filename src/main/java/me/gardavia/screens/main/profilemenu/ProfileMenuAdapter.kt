/*
 * Inflates item_profile_menu for every view type and wraps it in a ProfileMenuViewHolder. The base
 * class provides the rest of the adapter's behaviour.
 */
package me.gardavia.screens.main.profilemenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.screens.main.adapters.BaseItemAdapter

class ProfileMenuAdapter : BaseItemAdapter<ProfileMenuItem, ProfileMenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileMenuViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_menu, parent, false)
        return ProfileMenuViewHolder(view)
    }

}
