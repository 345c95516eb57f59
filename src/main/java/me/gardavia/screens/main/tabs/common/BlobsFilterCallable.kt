package me.gardavia.screens.main.tabs.common

import me.gardavia.prefill.PrefillTagSaver
import me.gardavia.prefill.Tag2
import me.gardavia.tags.FormGroupFieldValues
import ru.tinkoff.core.smartfields.FormGroup
import java.util.concurrent.Callable

/**
 * allTags is List<Any?>, so mixed or null entries may arrive and get filtered.
 */
class BlobsFilterCallable(
  private val presenter: ModifyPaperViewModel,
  private val allTags: List<Any?>,
  private val paperKindId: String,
  private val formGroup: FormGroup
) : Callable<List<PrefillTagSaver.SavePrefillTask>> {

  @SuppressWarnings("CheckResult")
  override fun call(): List<PrefillTagSaver.SavePrefillTask> {
    // Only allTags entries passing Tag2.customCheck are resolved; field values are read from
    // formGroup when call runs.
    return presenter.tagsRepository().resolveTags(
      paperKindId,
      presenter.uiState().paperId,
      allTags.filter { Tag2.customCheck(it) },
      presenter.selectedTags(),
      FormGroupFieldValues(
        presenter.converter(),
        presenter.garvaVioJson(),
        presenter.kindId(),
        formGroup
      )
    )
  }
}
