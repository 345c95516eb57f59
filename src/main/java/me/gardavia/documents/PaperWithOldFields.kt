/*
 * Groups a paper with its extracted old fields and its kind's form.
 */
package me.gardavia.documents

import me.gardavia.model.DocumentForm
import me.gardavia.domain.papers.Paper

class PaperWithOldFields(
        val paper: Paper,
        val paperOldFields: List<OldField>,
        val form: DocumentForm
)
