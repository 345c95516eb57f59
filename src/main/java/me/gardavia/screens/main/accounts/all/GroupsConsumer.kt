/*
 * Takes grouped accounts from a stream. It first sets a success state whose flag is true when
 * there are no groups, then publishes the groups to documentsLive.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

class GroupsConsumer(private val viewModel: MainPresenter) : Consumer<List<AccountGroup>> {
    override fun accept(groups: List<AccountGroup>) {
        viewModel.setState(UiState.ofSuccess(groups.isEmpty()))
        viewModel.documentsLive.value = groups
    }
}
