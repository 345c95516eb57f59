package me.gardavia.screens.main.accounts.all

import e.b.c.f_2
import me.gardavia.screens.common.UiState

class GroupsConsumer(private val viewModel: MainPresenter) : f_2<List<AccountGroup>> {
    override fun accept(groups: List<AccountGroup>) {
        // The state follows group emptiness first, then the groups are published.
        viewModel.setState(UiState.format(groups.isEmpty()))
        viewModel.documentsLive.b(groups)
    }
}
