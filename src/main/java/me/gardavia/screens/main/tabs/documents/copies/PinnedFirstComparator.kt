package me.gardavia.screens.main.tabs.documents.copies

import java.util.Comparator
import me.gardavia.prefill.Tag

internal class PinnedFirstComparator(
        private val owner: DocumentCopiesViewModel
) : Comparator<Tag> {
    // the owner's pinned tag sorts after all others, the rest by label, then by uid
    override fun compare(d1: Tag?, d2: Tag?): Int {
        // Null tags throw NullPointerException rather than being ordered.
        d1!!; d2!!
        // pinnedTag is read on every call, so it must not change during a sort.
        if (d1.uid == owner.pinnedTag.uid) return 1
        else if (d2.uid == owner.pinnedTag.uid) return -1
        else {
            val byLabel = d1.label.compareTo(d2.label)
            return if (byLabel != 0) byLabel else d1.uid.toString().compareTo(d2.uid.toString())
        }
    }

}
