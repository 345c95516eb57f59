/*
 * Holds the apps to list and the link opened from the footer row.
 */
package me.gardavia.screens.main.tabs.more.about.apps

import me.gardavia.model.OtherApp

class OtherAppsData(val otherApps:List<OtherApp>, val otherAppLink:String)
