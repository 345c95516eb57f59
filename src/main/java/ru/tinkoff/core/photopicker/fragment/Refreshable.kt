package ru.tinkoff.core.photopicker.fragment

/**
 * BasePickerFragment registers on attach and unregisters on stop.
 */
interface Refreshable {
    fun onRefresh()
}
