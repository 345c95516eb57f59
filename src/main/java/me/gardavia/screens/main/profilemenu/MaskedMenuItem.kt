package me.gardavia.screens.main.profilemenu

/**
 * Adds a title mask. A null mask binds the same as a plain MenuItem2.
 */
internal class MaskedMenuItem(
    labelRes: Int,
    iconRes: Int,
    title: String?,
    subtitle: String?,
    val mask: String?
) : MenuItem2(labelRes, iconRes, title, subtitle)
