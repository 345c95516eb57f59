/*
 * Selects a smart field entry's value for joining, turning null into empty.
 */
package me.gardavia.papers.source.impl

import me.gardavia.screens.main.tabs.documents.show.SmartFieldEntry

internal object DocumentTitleSelector : (SmartFieldEntry) -> String {
    override fun invoke(it: SmartFieldEntry): String {
        return it.value.orEmpty()
    }
}
