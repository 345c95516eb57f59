package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.util.fragmentArguments

internal class UsersTagNameProvider(private val owner: EditTagDialogFragment) : () -> ArrayList<String>? {
    /**
     * Returns null when the arguments hold no "usersTagName" list.
     */
    override fun invoke() = owner.fragmentArguments().getStringArrayList("usersTagName")
}
