/*
 * Groups papers by sync state in four mutable ArrayLists, none of them synchronised.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.Paper

class SyncQueues {
    val queued = ArrayList<Paper>()
    val pending = ArrayList<Paper>()
    val failed = ArrayList<Paper>()
    val completed = ArrayList<Paper>()
}
