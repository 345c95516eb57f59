package me.gardavia.screens.main.accounts.all

import e.b.c.f_2
import me.gardavia.domain.papers.Paper

class AccountsNonEmptyConsumer(private val viewModel: MainPresenter) : f_2<List<Paper>> {
    override fun accept(accounts: List<Paper>) {
        // Posts true when at least one paper exists, and false for an empty list.
        viewModel.emptyStateLiveData.b(accounts.isNotEmpty())
    }
}
