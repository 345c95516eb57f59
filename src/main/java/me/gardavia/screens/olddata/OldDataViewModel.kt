/*
 * Loads one document with its old fields, exposes those fields to the screen and saves the
 * document back when removal is confirmed. Each job is an RxJava Single wrapping a blocking
 * callable, with results handled by consumer classes. paperLiveData is the shared state: oldFields
 * is derived from it, and onRemoveConfirmed needs it set first.
 */
package me.gardavia.screens.olddata

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.domain.papers.Paper
import me.gardavia.model.ConfigFacade
import me.gardavia.documents.OldField
import me.gardavia.documents.OldFieldsMerger
import me.gardavia.documents.PaperWithOldFields
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

/**
 * ViewModel экрана удаления старых полей в документах.
 *
 * Основная задача - загрузить документ, предоставить список
 * полей для отображения в [OldDataActivity] и сохранить
 * полученный после удаления список обратно.
 *
 * @see OldDataActivity
 */
class OldDataViewModel(
    internal val oldDataInteractor: OldFieldsMerger,
    private val analytics: AnalyticsTracker,
    private val configInteractor: ConfigFacade
) : BaseViewModel() {

  /**
   * Данные документа.
   */
  internal val paperLiveData = MutableLiveData<PaperWithOldFields>()

  /**
   * Списки полей для удаления из документа.
   */
  val oldFields: LiveData<List<OldField>>
    get() = Transformations.map(paperLiveData, OldFieldsMapper)

  override fun onInitialize(arguments: Bundle?) {
    // Missing arguments throw IllegalStateException, since the paper id is needed to load
    // anything.
    val extras = arguments ?: throw IllegalStateException("Arguments for OldDataActivity must not be null")
    super.onInitialize(extras)

    val paperId = extras.getString(OldDataActivity.EXTRA_PAPER_ID)
    // When a paper is already held, the view is tracked again here; on first initialization the
    // value is null and PaperLoadedConsumer tracks it after loading.
    paperLiveData.value?.let(::trackPaperViewed)

    runIfPresent(paperLiveData) { loadPaper(paperId) }
  }

  /**
   * Асинхронно загружает данные документа.
   *
   * @param paperId UID documenta
   *
   * @see PaperLoadedConsumer
   */
  private fun loadPaper(paperId: String) {
    setState(UiState.ofLoading(true))
    // On success PaperLoadedConsumer stores the paper and tracks the view; on failure
    // PaperLoadErrorConsumer logs the error and shows its message.
    val paperSubscription = Single.fromCallable(FetchPaperCallable(this, paperId))
        .compose(schedulers().forSingle())
        .doOnEvent(ErrorNotifier(this, true))
        .doOnDispose(CompletionNotifier(this, true))
        .subscribe(PaperLoadedConsumer(this), PaperLoadErrorConsumer<Throwable>(this))

    addDisposable(paperSubscription)
  }

  /**
   * Подтверждение удаления данных.
   *
   * Асинхронно сохраняет данные документа после удаления,
   * закрывает экран по завершении операции.
   *
   * @see FinishOnSuccessConsumer
   */
  internal fun onRemoveConfirmed() {
    // Does nothing when no paper has loaded yet, so confirming early starts no save.
    paperLiveData.value?.let { paperWithOldFields ->
      trackPaperRemoved(paperWithOldFields.paper)
      setState(UiState.ofLoading(true))

      // Saves through oldDataInteractor; success closes the screen via FinishOnSuccessConsumer,
      // failure shows the error message.
      val removeSubscription = Single.fromCallable(SavePaperCallable(paperWithOldFields, this))
          .compose(schedulers().forSingle())
          .doOnEvent(ErrorNotifier(this, true))
          .doOnDispose(CompletionNotifier(this, true))
          .subscribe(FinishOnSuccessConsumer(this),
              PaperRemoveErrorConsumer<Throwable>(this))

      addDisposable(removeSubscription)
    }
  }

  internal fun trackPaperViewed(paper: PaperWithOldFields) {
    val category = AnalyticsLabels.kindCategory(paper.form.kindId)
    val docType = AnalyticsLabels.docTypeOrOther(paper.form.analyticsType)
    analytics.tracker.trackOldDataShown(category, docType, paper.paper.uid)
  }

  private fun trackPaperRemoved(paper: Paper) {
    val category = AnalyticsLabels.kindCategory(paper.kindId)
    // Takes the first configured smart kind with the same kindId; if none matches, docType becomes
    // "other".
    val smartKind = configInteractor.smartKinds.firstOrNull {
      it.kindId == paper.kindId
    }
    val docType = smartKind?.analyticsType ?: "other"
    analytics.tracker.trackOldDataDeleted(category, docType, paper.uid)
  }
}
