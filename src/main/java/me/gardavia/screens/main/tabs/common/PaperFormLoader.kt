/*
 * Loads the form for a paper's kind. It resolves the form JSON, stores it and the kind id on the
 * presenter, and loads the tags. It then records a form version and returns an inflater together
 * with the tags.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.prefill.Tag
import me.gardavia.model.DocumentForm
import java.util.concurrent.Callable

class PaperFormLoader(
  private val presenter: ModifyPaperViewModel,
  private val paper: DocumentForm
) : Callable<Pair<FormJsonInflater, List<Tag>>> {

  override fun call(): Pair<FormJsonInflater, List<Tag>> {
    val formJson = presenter.getGarvaVioUseCase.resolveKindName(paper.kindId)
    presenter.garvaVioJson = formJson
    presenter.kindId = paper.kindId
    // Tags preload only in draft state, checked after kindId is set; otherwise the list is empty.
    val tags = if (presenter.uiState.draft) {
      presenter.getCategoryTagsUseCase.loadCategories(paper.categoryLabels)
    } else {
      emptyList()
    }
    // Identical JSON always gives the same formVersion, because String.hashCode depends only on
    // the content.
    presenter.formVersion = presenter.garvaVioJson.hashCode()
    return Pair(FormJsonInflater(formJson, presenter.smartFieldClickListener), tags)
  }
}
