/*
 * Marker object placed first in the history list to show the clear-history row.
 */
package me.gardavia.screens.search

object SearchHistoryClearItem
