/*
 * Used by loadShareForm through DelayedStateUpdater; sets the progress flag to true.
 */
package me.gardavia.g.share

internal class ShowProgressAction(private val viewModel: ShareViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._progressVisible.value = true
    }
}
