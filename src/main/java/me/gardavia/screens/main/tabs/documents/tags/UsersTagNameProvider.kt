/*
 * Supplies the owner dialog's "usersTagName" string list argument, or null when that key is
 * absent.
 */
package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.helpers.arguments

internal class UsersTagNameProvider(private val owner: EditTagDialogFragment) : () -> ArrayList<String>? {
    override fun invoke() = owner.arguments().getStringArrayList("usersTagName")
}
