/*
 * Builds a one-off comparison between local and remote papers at construction time. The two
 * derived properties are computed once from the constructor lists and never change afterwards.
 * Matching is by paperId, and server timestamps decide which queue each remote paper joins.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.Paper

class SyncData(val localPapers: List<Paper> = emptyList(),
               val remotePapers: List<Paper> = emptyList(),
               val deletedPapers: List<String> = emptyList(),
               val firstSync: Boolean = false) {

    companion object

    /**
     * Initialised in declaration order. Both builders read only constructor parameters, so their
     * order does not matter.
     */
    val localPapersById = buildLocalIndex()

    val diff: SyncQueues = buildDiff()

    // Maps the paperId of each remote paper to the local paper with the same paperId
    private fun buildLocalIndex(): Map<String?, Paper> {
        // Papers with a null paperId match each other, because null == null. When several local
        // papers share an id, the last one wins.
        val index = HashMap<String?, Paper>()
        remotePapers.forEach { remote ->
            localPapers.forEach { local ->
                if (local.paperId == remote.paperId) {
                    index[remote.paperId] = local
                }
            }
        }
        return index
    }

    private fun buildDiff(): SyncQueues {
        val queues = SyncQueues()

        remotePapers.forEach { remote ->
            val local = localPapers.find { it.paperId == remote.paperId }
            // A remote paper with no local counterpart is queued.
            if (local == null) {
                queues.queued += remote
            } else {
                when (compareVersions(remote, local)) {
                    // Newer remote papers go to completed if the local copy is deleted and to
                    // failed otherwise. Equal versions go to pending. Older remote papers join no
                    // queue.
                    1 -> {
                        if (local.isRemoteDeleted || local.isDeleted) {
                            queues.completed += remote
                        } else {
                            queues.failed += remote
                        }
                    }
                    2 -> queues.pending += remote
                }
            }
        }

        return queues
    }

    // 1: remote paper is newer, 2: same version, 0: local paper is newer
    private fun compareVersions(remote: Paper, local: Paper): Int {
        // A local paper with no timestamp counts as 0, so any remote paper is newer. A remote
        // paper with no timestamp throws here.
        val serverTimestamp = local.serverTimestamp?: 0L
        val lStamp = remote.serverTimestamp!!
        return when {
            lStamp > serverTimestamp -> 1
            lStamp == serverTimestamp -> 2
            else -> 0
        }
    }
}
