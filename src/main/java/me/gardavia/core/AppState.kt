package me.gardavia.core

import e.b.h.a_2
import e.b.q

class AppState {

    private val appState: a_2<Int> = a_2.o()

    fun markReady() {
        val currentState = appState.p()
        if (currentState != AppState.STATE_READY) {
            appState.c(AppState.STATE_READY)
        }
    }

    // Emits idle unless already idle; with forceNotify the idle state is emitted again.
    fun markIdle(forceNotify: Boolean = false) {
        val currentState = appState.p()
        if (currentState == AppState.STATE_IDLE) {
            if (!forceNotify) {
                return
            }

            val currentState2 = appState.p()
            if (currentState2 != AppState.STATE_IDLE) {
                return
            }
        }
        appState.c(AppState.STATE_IDLE)
    }

    fun observeState(): q<Int> {
        return appState.m()
    }

    companion object {
        private const val STATE_READY = 1
        private const val STATE_IDLE = 0
    }
}
