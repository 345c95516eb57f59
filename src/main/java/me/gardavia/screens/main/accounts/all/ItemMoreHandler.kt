package me.gardavia.screens.main.accounts.all

import me.gardavia.screens.main.adapters.ItemGroup

class ItemMoreHandler(private val fragment: AccountsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        with(fragment) {
            val item = adapter.getItem(position)
            // Rows that are not an ItemGroup are ignored; only groups open a category.
            if (item is ItemGroup<*>) {
                viewModel.openCategory(item)
            }
        }
    }
}
