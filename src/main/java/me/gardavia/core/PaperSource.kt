package me.gardavia.core

import me.gardavia.domain.papers.Paper

interface PaperSource {
    val uid: String?
    val paper: Paper?
}
