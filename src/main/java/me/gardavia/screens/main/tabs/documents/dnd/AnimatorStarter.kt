/*
 * Wraps an AnimatorSet as a Runnable whose run starts the set.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.animation.AnimatorSet

/**
 * A runnable that starts animation.
 */
internal class AnimatorStarter(
    private val animatorSet: AnimatorSet) : Runnable {
    override fun run() {
        animatorSet.start()
    }
}
