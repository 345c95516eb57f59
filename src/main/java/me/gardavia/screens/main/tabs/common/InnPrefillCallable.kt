/*
 * Builds the identifier and value for the form's "inn" field. It finds the first prefilled tag of
 * type "person" and computes the value from it with getInnUseCase. It then takes the field
 * identifier from a document parsed from the presenter's JSON and kind id.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import java.util.concurrent.Callable

class InnPrefillCallable(
  private val presenter: ModifyPaperViewModel
) : Callable<Pair<String, String>> {

  @SuppressWarnings("CheckResult")
  override fun call(): Pair<String, String> {
    // error() throws IllegalStateException, so call fails when no prefilled tag has type "person".
    val personTag = presenter.prefilledTags.firstOrNull {
      it.tag.tagType == "person"
    } ?: error("Can't get inn without prefilled tag")

    val innValue = presenter.getInnUseCase.computeInn(personTag)

    val formDocument = GarvaVioDocument(presenter.garvaVioJson, presenter.kindId)
    // Throws if no smart field has path "inn" or it is not a SmartFieldProperty.
    val innField = formDocument.smartFields.firstOrNull { it.path == "inn" } as SmartFieldProperty

    // The !! throws if the field has no identifier; the pair is ordered as (identifier, value).
    return Pair(innField.identifier!!, innValue)
  }
}
