package me.gardavia.model

import io.reactivex.functions.Action
import o.a.b_2

internal class RefreshCompleteAction : Action {
    override fun run() {
        b_2.a("Refresh forms successfully completed.")
    }

    /**
     * Stateless and shared by every form refresh subscription.
     */
    companion object {
        @JvmField
        val instance = RefreshCompleteAction()
    }
}
