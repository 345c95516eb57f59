package me.gardavia.screens.main

import androidx.lifecycle.Observer

class SyncBusyObserver<T : Any>(activity: MainActivity) : Observer<T> {

    private val activity: MainActivity = activity

    /**
     * Null is skipped. Non-null values must be Boolean before they are pushed to syncBusySubject.
     */
    override fun onChanged(bool: T?) {
        if (bool != null) {
            activity.getSyncBusySubject().onNext(bool as Boolean)
        }
    }
}
