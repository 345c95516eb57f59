/*
 * Maps each sync state to a busy flag, true only for SyncState.Span, and writes it to
 * syncBusyState only when the flag changes.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer
import me.gardavia.domain.sync.SyncState

internal class SyncStateConsumer(private val viewModel: MainViewModel) : Consumer<SyncState> {

	override fun accept(state: SyncState) {
		val busy = state is SyncState.Span
		if (viewModel.syncBusyState.getValue() != busy) {
			viewModel.syncBusyState.setValue(busy)
		}
	}
}
