package me.gardavia.screens.main

import io.reactivex.Observable

interface SyncBusySource {
    /**
     * MainActivity backs this with syncBusySubject.
     */
    fun observeSyncBusy(): Observable<Boolean>
}
