/*
 * Data for one profile menu row: resource ids and optional texts.
 */
package me.gardavia.screens.main.profilemenu

open class ProfileMenuItem(
    val labelRes: Int,
    val iconRes: Int,
    val title: String?,
    val subtitle: String? = null
)
