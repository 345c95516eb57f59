/*
 * Describes one colour choice as its value plus colour resources for the normal and selected
 * looks.
 */
package me.gardavia.screens.main.tabs.common.colors

import me.gardavia.R

class ColorItem(
        val value: Int,
        val normalBackground: Int = R.color.n7,
        val selectedBackground: Int = R.color.n6,
        val selectedIcon: Int = R.color.n3,
        val normalIcon: Int = R.color.n5
) {
    /**
     * Selection depends only on the value: 3 is selected, while 0 or -1 is not.
     */
    val selected: Boolean = value > 0
}
