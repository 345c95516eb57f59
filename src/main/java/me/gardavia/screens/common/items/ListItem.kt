/*
 * Marker interface with no members, implemented by each row data class here.
 */
package me.gardavia.screens.common.items

interface ListItem
