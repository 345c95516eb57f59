/*
 * Closed set of paper change events that PapersRepository emits through PapersModelNotifier, so a
 * when over them can be exhaustive.
 */
package me.gardavia.papers.dao

import me.gardavia.domain.papers.Paper

sealed class PapersEvent {
    class PapersReplaced(val papers: List<Paper>) : PapersEvent()
    class PaperSaved(val paper: Paper) : PapersEvent()
    class PaperRemoved(val paper: Paper) : PapersEvent()
    class PaperSynced(val paper: Paper) : PapersEvent()
    object PapersCleared : PapersEvent()
}
