package me.gardavia.papers.source.impl

import me.gardavia.screens.main.tabs.documents.show.SmartField2

/**
 * Turns a smart field into its value for the keyword join.
 */
internal object DocumentTitleSelector : (SmartField2) -> String {
    override fun invoke(it: SmartField2): String {
        return it.value.orEmpty()
    }
}
