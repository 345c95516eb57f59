/*
 * Bundles a paper with the plain text and subject used to share it.
 */
package me.gardavia.sharing

import me.gardavia.domain.papers.Paper

class PaperShareData(val paper: Paper,
                     val plainText: String,
                     val subject: String)
