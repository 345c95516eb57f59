/*
 * Maps a loaded paper to the old fields shown on screen by returning its paperOldFields list.
 */
package me.gardavia.screens.olddata

import androidx.arch.core.util.Function
import me.gardavia.documents.OldField
import me.gardavia.documents.PaperWithOldFields

internal object OldFieldsMapper : Function<PaperWithOldFields, List<OldField>> {
  override fun apply(paperWithOldFields: PaperWithOldFields): List<OldField> {
    return paperWithOldFields.paperOldFields
  }
}
