/*
 * Data for one add-button row: an id reported on click, and the button text.
 */
package me.gardavia.screens.common.items

data class AddButtonItem(val id: String, val title: String) : ListItem
