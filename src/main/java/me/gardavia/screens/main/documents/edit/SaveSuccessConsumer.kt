/*
 * Applies a loaded document and the user's tags to DocumentEditPresenter: it stores the paper,
 * reads form values from the paper JSON against garvaVioJson, publishes a draft, fills blobs and
 * scans, and groups tags. The loading state is cleared last, so the screen leaves it only after
 * every value is published.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import me.gardavia.documents.Document
import me.gardavia.prefill.Tag
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.screens.common.UiState
import me.gardavia.screens.main.tabs.common.PaperDraft
import me.gardavia.smartfields.GarvaVioMapper
import org.json.JSONObject

internal class SaveSuccessConsumer(private val presenter: DocumentEditPresenter)
    : Consumer<Pair<Document, List<Tag>>> {

    override fun accept(t: Pair<Document, List<Tag>>) {
        val (it, allUsersTag) = t
        val paper = it.paper
        // Setting paper here is what lets onDeleteConfirmed proceed.
        presenter.paper = it.paper

        val newDoc = GarvaVioDocument(presenter.garvaVioJson, paper.kindId)
        val list = GarvaVioMapper.JsonFormReader(newDoc, JSONObject(paper.json)).read()
        // The loaded values are the baseline for the changes check.
        presenter.formValuesMap = list
        presenter.draftEvent.value = PaperDraft(
                paper.json,
                presenter.garvaVioJson, paper.kindId
        )

        presenter.fillFormBlobs(paper.blobs)
        presenter.currentScans = paper.blobs
        presenter.publishTagGroups(it.tags, allUsersTag)

        presenter.setState(UiState.ofLoading(false))
    }
}
