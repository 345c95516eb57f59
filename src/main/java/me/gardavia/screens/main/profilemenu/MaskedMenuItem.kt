package me.gardavia.screens.main.profilemenu

/**
 * Adds a title mask. A null mask binds the same as a plain ProfileMenuItem.
 */
class MaskedMenuItem(
    labelRes: Int,
    iconRes: Int,
    title: String?,
    subtitle: String?,
    val mask: String?
) : ProfileMenuItem(labelRes, iconRes, title, subtitle)
