package me.gardavia.screens.main.accounts.all

import e.b.c.f_2

class ListConsumer(private val viewModel: MainPresenter) : f_2<List<AccountGroup>> {
    override fun accept(categories: List<AccountGroup>) {
        // Groups are published exactly as received, with no sorting or filtering.
        viewModel.accountsLiveData.b(categories)
    }
}
