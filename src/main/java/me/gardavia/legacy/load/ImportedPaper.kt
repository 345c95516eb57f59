/*
 * Holds one paper read from legacy data, with its tags and blob filenames.
 */
package me.gardavia.legacy.load

import me.gardavia.prefill.Tag
import me.gardavia.domain.papers.Paper

class ImportedPaper(
    val paper: Paper,
    val tags: List<Tag>,
    val blobFilenames: List<String>
)
