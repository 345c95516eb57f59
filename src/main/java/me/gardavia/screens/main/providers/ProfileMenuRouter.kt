/*
 * Turns a menu item id into a navigation action on the given view model and returns whether the id
 * was handled.
 */
package me.gardavia.screens.main.providers

import me.gardavia.R
import me.gardavia.screens.main.BaseViewModel
import me.gardavia.screens.main.tabs.more.about.AboutActivity
import me.gardavia.screens.main.tabs.more.settings.SettingsActivity
import me.gardavia.screens.main.tabs.more.trash.RecyclerBinActivity

open class ProfileMenuRouter {

    open fun routeMenuItem(id: Int, viewModel: BaseViewModel): Boolean {

        // Any id not listed here, profile_menu_item_profile included, returns false and triggers
        // no navigation.
        when (id) {
            R.id.profile_menu_item_about -> {
                viewModel.navigate(AboutActivity.createIntent())
            }
            R.id.profile_menu_item_recycle_bin -> {
                viewModel.navigate(RecyclerBinActivity.navigation())
            }
            R.id.profile_menu_item_login -> {
                // Login opens no screen directly; it asks the view model to start sign-up.
                viewModel.startSignUp()
            }
            R.id.profile_menu_item_settings -> {
                viewModel.navigate(SettingsActivity.create())
            }
            else -> return false
        }

        return true
    }
}
