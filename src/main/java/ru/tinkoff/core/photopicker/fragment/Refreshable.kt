package ru.tinkoff.core.photopicker.fragment

/**
 * BasePickerFragment registers on start and unregisters on stop.
 */
interface Refreshable {
    fun onRefresh()
}
