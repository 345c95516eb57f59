/*
 * Links a paper id to one of its tags; TagsByPaperMapper groups these rows.
 */
package me.gardavia.tags

import me.gardavia.prefill.Tag

class PaperTag(val paper_id: String, val tag: Tag)
