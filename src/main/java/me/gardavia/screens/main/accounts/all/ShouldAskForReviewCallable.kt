/*
 * Asks the review policy whether to prompt for a review, given the new account's creation time.
 */
package me.gardavia.screens.main.accounts.all

import java.util.concurrent.Callable

class ShouldAskForReviewCallable(
	private val viewModel: MainPresenter,
	private val creationTime: Long
) : Callable<Boolean> {

	override fun call(): Boolean =
		viewModel.rateInteractor.shouldAskForReview(creationTime)
}
