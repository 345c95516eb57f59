package me.gardavia.screens.main.tabs.common

import me.gardavia.model.DocumentForm
import me.gardavia.prefill.Tag
import me.gardavia.tags.FormGroupFieldValues
import ru.tinkoff.core.smartfields.FormGroup
import java.util.concurrent.Callable

internal class LoadDocsCallable(
    private val presenter: ModifyPaperViewModel,
    private val group: FormGroup,
    private val request: DocumentForm
) : Callable<List<Tag>> {
    /**
     * Reads garvaVioMapper, garvaVioJson and kindId from the presenter when call runs, not when this
     * object is built.
     */
    override fun call(): List<Tag> {
        val fieldValues = FormGroupFieldValues(
            presenter.garvaVioMapper,
            presenter.garvaVioJson,
            presenter.kindId,
            group
        )
        // Runs on whatever thread invokes the Callable.
        return presenter.createPrefillTagsUseCase.createTags(request, fieldValues)
    }
}
