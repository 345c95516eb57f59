package me.gardavia.screens.main

import io.reactivex.Observable

interface MainTabVisibility {
    /**
     * MainActivity backs this with stateSubject.
     */
    fun observeVisibility(): Observable<Boolean>
}
