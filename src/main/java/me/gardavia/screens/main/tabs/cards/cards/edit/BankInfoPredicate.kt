/*
 * Maps an editable card to true when it is null or when its isEmpty() returns true.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import androidx.arch.core.util.Function

internal object BankInfoPredicate : Function<EditableBankCard?, Boolean> {

    override fun apply(editableCard: EditableBankCard?): Boolean {
        return editableCard?.isEmpty() ?: true
    }
}
