/*
 * Stores true under the banner-shown preference key and finishes the screen; openSettings does the
 * same and then dispatches navigation to settings.
 */
package me.gardavia.screens.cvv_pin_banner

import me.gardavia.orders.Preferences
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.more.settings.SettingsActivity

class EnablePinCvvSyncViewModel(private val preferences: Preferences) : BaseViewModel() {

    fun openSettings() {
        markBannerShown()
        dispatch(SettingsActivity.create(true))
    }

    fun markBannerShown() {
        preferences.putBoolean("key_pin_cvv_banner_showed", true)
        finish()
    }
}
