package me.gardavia.core

import me.gardavia.domain.papers.Paper

interface PaperSource {
    val paper: Paper
    val kindId: String
}
