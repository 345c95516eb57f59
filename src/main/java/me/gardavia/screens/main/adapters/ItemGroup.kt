/*
 * Holds a titled, identified list of items shown as one group.
 */
package me.gardavia.screens.main.adapters

open class ItemGroup<T>(val id: String, val title: String, val items: List<T>)
