package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer

class SetFlagConsumer(private val viewModel: MainPresenter) : Consumer<Boolean> {

	override fun accept(askForReview: Boolean) {
		// The result of shouldAskForReview is stored directly in askForReviewLive.
		viewModel.askForReviewLive.setValue(askForReview)
	}
}
