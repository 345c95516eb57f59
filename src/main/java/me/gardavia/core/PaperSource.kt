/*
 * Exposes a paper and derives uid and kindId from it unless overridden.
 */
package me.gardavia.core

import me.gardavia.domain.papers.Paper

interface PaperSource {
    val uid: String?
        get() = paper.uid
    val paper: Paper
    val kindId: String
        get() = paper.kindId
}
