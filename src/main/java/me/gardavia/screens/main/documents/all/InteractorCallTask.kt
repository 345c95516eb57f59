/*
 * When run, asks the fragment's view model for a tooltip for the pending call's action.
 */
package me.gardavia.screens.main.documents.all

internal class InteractorCallTask(
    private val pendingCall: PendingCallState
): Runnable {

    override fun run() {
        pendingCall.fragment.viewModel.requestTooltip(pendingCall.action)
    }
}
