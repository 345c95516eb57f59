package me.gardavia.screens.common.base

/**
 * Marker interface for view model events.
 */
interface ViewModelEvent
