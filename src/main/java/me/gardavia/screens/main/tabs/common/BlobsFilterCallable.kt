package me.gardavia.screens.main.tabs.common

import me.gardavia.prefill.PrefillTagSaver
import me.gardavia.prefill.Tag
import me.gardavia.tags.FormGroupFieldValues
import ru.tinkoff.core.smartfields.FormGroup
import java.util.concurrent.Callable

/**
 * Only the custom (person, vehicle...) tags of allTags make prefill tasks.
 */
class BlobsFilterCallable(
  private val presenter: ModifyPaperViewModel,
  private val allTags: List<Tag>,
  private val paperUid: String,
  private val formGroup: FormGroup
) : Callable<List<PrefillTagSaver.SavePrefillTask>> {

  @SuppressWarnings("CheckResult")
  override fun call(): List<PrefillTagSaver.SavePrefillTask> {
    // Only allTags entries passing Tag.customCheck are resolved; field values are read from
    // formGroup when call runs.
    return presenter.autoTagsInteractor.createPrefillTasks(
      paperUid,
      presenter.form.country,
      allTags.filter(Tag.customCheck),
      presenter.usedPrefilledTags,
      FormGroupFieldValues(
        presenter.garvaVioMapper,
        presenter.garvaVioJson,
        presenter.kindId,
        formGroup
      )
    )
  }
}
