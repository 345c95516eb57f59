/*
 * Holds the app's state as a BehaviorSubject of integer codes, ready or idle, which starts with no
 * value, so the first markReady or markIdle always emits. observeState hands out the stream, and
 * each new subscriber gets the latest state at once.
 */
package me.gardavia.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppState {

    private val appState: BehaviorSubject<Int> = BehaviorSubject.create()

    fun markReady() {
        val currentState = appState.value
        if (currentState != AppState.STATE_READY) {
            appState.onNext(AppState.STATE_READY)
        }
    }

    // Emits idle unless already idle; with forceNotify the idle state is emitted again.
    fun markIdle(forceNotify: Boolean = false) {
        val currentState = appState.value
        if (currentState == AppState.STATE_IDLE) {
            if (!forceNotify) {
                return
            }

            val latestState = appState.value
            if (latestState != AppState.STATE_IDLE) {
                return
            }
        }
        appState.onNext(AppState.STATE_IDLE)
    }

    fun observeState(): Observable<Int> {
        // hide keeps callers from casting back to the subject and pushing states themselves.
        return appState.hide()
    }

    companion object {
        private const val STATE_READY = 1
        private const val STATE_IDLE = 0
    }
}
