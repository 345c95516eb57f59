/*
 * Drives the edit-document screen on top of ModifyPaperViewModel. loadPaperAndTags zips the stored
 * document with all user tags and hands the pair to SaveSuccessConsumer, which fills the form and
 * calls publishTagGroups. publishTagGroups splits the tags into category, user, other and
 * unselected sections and starts an asynchronous field lookup for the other tags. The paper field
 * is shared state: it stays null until a load succeeds, and onDeleteConfirmed reads it before
 * running DeletePaperCallable. Saving goes through savePaper, onPaperSaved and onSaveSuccess,
 * which tracks analytics and picks the next screen.
 */
package me.gardavia.screens.main.documents.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di.modules.ResourceManager
import me.gardavia.documents.InnAutoFiller
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.PapersCacheInteractor
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.Credentials
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.formsync.KindIdResolver
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.prefill.PrefillCategories
import me.gardavia.prefill.PrefillTagSaver
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagsFromFormBuilder
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.DocumentScreenFactory
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.DialogConfig
import me.gardavia.screens.main.tabs.common.FormScreenState
import me.gardavia.screens.main.tabs.common.ModifyPaperViewModel
import me.gardavia.screens.main.tabs.common.tags.TagWrapper
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessActivity

class DocumentEditPresenter(
        suggestInteractor: GarvaVioProcessor,
        context: Context,
        getGarvaVioUseCase: KindIdResolver,
        documentsInteractor: DocumentListInteractor,
        formCacheInteractor: PapersCacheInteractor,
        blobsModel: PaperBlobsModel,
        autoTagsInteractor: PrefillTagSaver,
        getCategoryTagsUseCase: PrefillCategories,
        createPrefillTagsUseCase: TagsFromFormBuilder,
        blobDownloader: BlobDownloader,
        synchronizer: SyncOrchestrator,
        resourceManager: ResourceManager,
        getInnUseCase: InnAutoFiller,
        analytics: AnalyticsTracker,
        blobStore: BlobRepository,
        quotaInteractor: DocumentsLimitChecker,
        intentFactory: StoreIntentFactory,
        rxPreferencesFactory: RxPreferencesHolder,
        globalState: Credentials
) : ModifyPaperViewModel(
        suggestInteractor,
        context,
        getGarvaVioUseCase,
        documentsInteractor,
        formCacheInteractor,
        blobsModel,
        autoTagsInteractor,
        getCategoryTagsUseCase,
        createPrefillTagsUseCase,
        blobDownloader,
        synchronizer,
        resourceManager,
        getInnUseCase,
        analytics,
        blobStore,
        quotaInteractor,
        intentFactory,
        rxPreferencesFactory,
        globalState
) {

    /**
     * Null until SaveSuccessConsumer stores the loaded paper; DeletePaperCallable also reads its
     * kindId for tracking.
     */
    var paper: Paper? = null
    override fun currentPaper() = paper

    /**
     * In edit mode both texts are fixed resources; otherwise the title is the form title and the
     * save button formats that title into the add string.
     */
    override fun createState(args: Bundle): FormScreenState {
        val editMode = isEdit
        return FormScreenState(
                editMode,
                title = if (editMode) {
                    resourceManager.getString(R.string.doc_edit_title)
                } else {
                    form.title
                },
                saveButtonTitle = if (editMode) {
                    resourceManager.getString(R.string.doc_edit_save)
                } else {
                    resourceManager.getFormattedString(R.string.doc_new_add, form.title)
                },
                saveVisible = true,
                addVisible = true,
                draft = true
        )
    }

    override fun onDeleteConfirmed() {
        // Without a loaded paper there is nothing to delete, so a confirmation before loading
        // finishes is ignored and no loading state is shown.
        val paper = paper ?: return

        setState(UiState.ofLoading(true))

        // The delete runs through the shared Single transformer; on success OpenDocumentConsumer
        // dispatches the document screen intent, and on error SaveErrorConsumer logs and shows the
        // message.
        val disposable =
                Single.fromCallable(DeletePaperCallable(this, paper))
                        .compose(schedulers.getSingleTransformer())
                        .doOnEvent(ErrorNotifier(this, true))
                        .doFinally(CompletionNotifier(this, true))
                        .subscribe(OpenDocumentConsumer(this), SaveErrorConsumer(this))
        // Registered with addDisposable alongside the presenter's other subscriptions.
        addDisposable(disposable)

    }

    override fun createExitDialog() =
            DialogConfig(
                    null,
                    R.string.doc_edit_exit_confirm)

    override fun createDeleteDialog(): DialogConfig {
        // A null LiveData value counts as no blobs, so the plain delete subtitle is used; any blob
        // switches to the with-blobs subtitle.
        val blobs = blobsLiveData.value ?: listOf()
        val title =
                if (blobs.isEmpty()) {
                    resourceManager.getFormattedString(R.string.doc_edit_delete_subtitle, form.title)
                } else {
                    resourceManager.getFormattedString(R.string.doc_edit_delete_with_blobs, form.title)
                }

        return DialogConfig(
                title,
                titleResId = R.string.doc_edit_delete_title,
                okButtonResId = R.string.dialog_remove_doc_delete,
                cancelButtonResId = R.string.dialog_remove_doc_cancel
        )
    }

    override fun loadPaperAndTags(): Disposable? {
        setState(UiState.ofLoading(true))
        // Flowable.zip pairs the n-th emission of each source, so a pair is emitted only when both
        // have produced a new value; if the tag stream emits three times while the document emits
        // once, only the first tag list is ever delivered.
        return Flowable.zip(
                documentsInteractor.observeUserTags(),
                documentsInteractor.getDocument(docUid),
                PaperTagsZipper)
                .subscribeOn(schedulers.io())
                // The consumer publishes LiveData values, so it runs on the main thread.
                .observeOn(schedulers.main())
                .subscribe(SaveSuccessConsumer(this), LoadErrorConsumer(this))
    }

    /**
     * docTags holds the document's tags, allTags holds all user tags. For example, with docTags =
     * [category A, user B, other C] and allTags = [A, B, C, D], the result is categories [A], user
     * [B], other [C] and all [D], where only D is unselected.
     */
    internal fun publishTagGroups(docTags: List<Tag>, allTags: List<Tag>) {
        // Category tags are shown selected in their own section and are excluded from the other
        // section below.
        val categories = docTags.filter { it.tagType == "category" }
        categoryTagItems.value = categories
                .map { TagWrapper(it, true)}

        val (userTags, nonUserTags) = docTags.partition { it.tagType == "user" }
        // category tags already have their own section
        val otherTags = nonUserTags.toMutableList()
        otherTags.removeAll(categories)
        val userTagsHolders = userTags.map { TagWrapper(it, true) }
        // Starts an asynchronous lookup whose result reaches usedPrefilledTags later, not before
        // this method returns.
        this.suggestTags(otherTags)

        otherTagItems.value = otherTags.map{ TagWrapper(it, true) }
        addedTagItems.value = userTagsHolders
        // Unselected suggestions are the user tags not already on the document, matched by equals,
        // in allTags order.
        val filtered = allTags.filterNot { docTags.contains(it) }
        prefilledTagItems.value = filtered.map { TagWrapper(it, false) }
        // The loaded user tags are the baseline that hasTagChanges compares with.
        lastSelectedTags = userTagsHolders
    }

    override fun savePaper(paper: Paper, tags: List<Tag>): Completable {
        return documentsInteractor.saveDocument(paper, tags, true)
    }

    override fun onPaperSaved(paper: Paper, tags: List<Tag>) {
        // Edit analytics fire only in edit mode, and before the base class handling runs.
        if (isEdit) {
            analytics.tracker.trackDocEdited(
                    form.country.toUpperCase(),
                    AnalyticsLabels.docTypeOrOther(form.kindId),
                    paper.paperId)
        }
        super.onPaperSaved(paper, tags)
    }

    override fun onSaveSuccess(paper: Paper, tags: List<Tag>) {
        trackSave(paper, tags)
        val anyCustoms = tags.filter(Tag.customCheck)
        // Branches are checked in order: an import always just finishes the screen, even with
        // custom tags; otherwise a save with no custom tags opens the document screen and one with
        // any custom tag opens the success screen.
        val command = when {
            screenSource == ScreenMode.IMPORT ->
                NavigationCommand(finishCurrent = true)
            anyCustoms.isEmpty() ->
                DocumentScreenFactory.createDestination(paper.uid)
            else ->
                DocumentAddSuccessActivity.Launcher
                        .newScreen(paper.uid, form.kindId)
                        .apply {
                            // Passes the result this activity was expected to return on to the
                            // launched success screen.
                            setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        }
        }

        dispatch(command)
    }

    private fun suggestTags(tags: List<Tag>) {
        // Looks up prefilled fields for the tag uids, groups them by tagId and stores PrefilledTag
        // values through TagItemsConsumer; failures are only logged, so usedPrefilledTags keeps
        // its previous value.
        val disposable = autoTagsInteractor
                .findTagsByUids(tags.map { it.uid })
                .subscribeOn(schedulers.computation())
                .map(GroupByTypeFunction())
                .subscribe(TagItemsConsumer(this, tags), LogErrorConsumer)

        addDisposable(disposable)
    }

    private fun trackSave(paper: Paper, tags: List<Tag>) {
        // Only user tags are counted; for tags [user a, category b, user c] the event carries
        // count 2 and names [a, c], plus the blob count, scanner use and whether photosToUpload is
        // non-empty.
        val userTags = tags.filter { it.tagType == "user" }
        val arrayOfTags = userTags.map { it.name }

        analytics.tracker.trackDocAdded(
                form.country.toUpperCase(),
                AnalyticsLabels.docTypeOrOther(form.kindId),
                paper.paperId,
                paper.blobs.size,
                arrayOfTags.size,
                arrayOfTags.toTypedArray(),
                scannerUsed,
                photosToUpload.isNotEmpty()
        )
    }
}
