/*
 * Target scroll position: an optional row id with row and item indexes.
 */
package me.gardavia.screens.main

data class ScrollPosition(val rowId: String?, val rowPosition: Int, val itemPosition: Int)
