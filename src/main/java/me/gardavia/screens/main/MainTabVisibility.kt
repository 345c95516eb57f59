package me.gardavia.screens.main

import io.reactivex.Observable

interface MainTabVisibility {
    /**
     * MainActivity backs this with syncBusySubject.
     */
    fun observeSyncBusy(): Observable<Boolean>
}
