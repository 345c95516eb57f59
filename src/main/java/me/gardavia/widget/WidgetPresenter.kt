/*
 * Keeps the stored widget items in step with the paper store and collapses refresh requests into
 * throttled update broadcasts. Paper events and the public methods convert papers into widget
 * items, write them through WidgetModel, then call requestRefresh. requestRefresh feeds a subject
 * throttled to one broadcast per 500 ms. Usage counts live in each item's countHolder.
 * refreshStats merges them with the stats from StatsStore, using countSyncedHolder as the
 * baseline, and writes the merged numbers back under "stats". It also keeps any existing items
 * that the rebuild did not produce.
 */
package me.gardavia.widget

import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.gardavia.services.factory.StatsStore
import me.gardavia.papers.dao.PapersEvent
import me.gardavia.papers.dao.PapersEventHandler
import me.gardavia.papers.dao.PapersModelNotifier
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.currency.PaperView
import me.gardavia.bankcard.BankCard
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.ConverterRegistry
import me.gardavia.domain.sync.SyncStateStore
import org.json.JSONException

class WidgetPresenter(
        private val widgetModel: WidgetModel,
        private val papersFactory: ConverterRegistry,
        private val widgetPaperCreator: WidgetPaperMapper,
        private val gson: Gson,
        papersModelNotifier: PapersModelNotifier,
        private val widgetUpdateUseCase: WidgetUpdater,
        private val syncStateManager: SyncStateStore,
        private val attributesRepository: StatsStore
) : PapersEventHandler(papersModelNotifier) {
    private val updateSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    init {
        // throttleLast emits only the latest request at the end of each 500 ms window, so a burst
        // of ten refreshes sends one broadcast.
        updateSubject.throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribe { widgetUpdateUseCase.sendUpdateBroadcast() }
    }

    // Papers are converted group by group, then mapped to widget items
    private fun buildItems(papersModel: PapersRepository): List<WidgetPaper> {
        // Only papers for which the flag is false are taken. Grouping by tab lets convertTabPapers
        // receive each tab's papers together.
        return papersModel.getAllPapersByFlag(false)
                .groupBy { it.tab }
                .flatMap { papersFactory.convertTabPapers(it.key, it.value) }
                .map { widgetPaperCreator.toWidgetPaper(it) }
    }

    fun syncFinanceEntities(papersModel: PapersRepository) {
        // Blocks the calling thread until the one-time query finishes, falling back to an empty
        // list.
        val values = papersModel.getAllOneTime("finance", false).blockingGet(emptyList())
            .map { papersFactory.convert(it) as PaperView }
            .filter { it.useCount > 0 }

        values.forEach {
            // shareCount is overwritten with the paper's useCount rather than added to, and
            // preserveCounter true is passed to set.
            val model = widgetPaperCreator.toWidgetPaper(it)
            model.countHolder.shareCount = it.useCount
            widgetModel.set(model, true)

            // For bank cards, the useCount entry is removed from the optional data and saved, so a
            // later call does not pick up the same count again.
            if (it is BankCard) {
                it.optional.remove("useCount")
                papersModel.updatePaperValue(it.paper.uid, it.optional.toString())
            }
        }
    }

    fun requestRefresh() {
        updateSubject.onNext(Unit)
    }

    /**
     * PaperSynced deletes the item outright. PaperRemoved goes through updatePaper and deletes the
     * item only when the paper is flagged deleted.
     */
    override fun onEvent(operation: PapersEvent) {
        when (operation) {
            is PapersEvent.PaperSaved -> updatePaper(operation.paper)
            is PapersEvent.PapersReplaced -> operation.papers.forEach { updatePaper(it) }
            is PapersEvent.PaperSynced -> deletePaper(operation.paper)
            is PapersEvent.PaperRemoved -> updatePaper(operation.paper)
            is PapersEvent.PapersCleared -> {
                widgetModel.clear()
                requestRefresh()
            }
        }
    }

    @Throws(JSONException::class)
    fun refreshStats(papersModel: PapersRepository) {
        val newItems = buildItems(papersModel)
        val stats = attributesRepository.getStats()
        val currentWidgets = widgetModel.getAll()
        // Items without a paperId are left out of this lookup, but the merge below still keeps
        // them.
        val currentWidgetMap = currentWidgets.filter { it.paperId != null }
                .associateBy { it.paperId }

        val newWidgets = newItems.map {
            // A matching stored item supplies the id and counters, while the freshly built item
            // supplies the display fields.
            val existingItem = currentWidgetMap[it.paperId] ?: it
            val currentStats = stats[it.paperId] ?: CountHolder(0, 0, 0)
            val combinedCountHolder = combineCounts(existingItem.countHolder,
                    existingItem.countSyncedHolder, currentStats)
            // Both holders receive the same combined value, so the next refresh sees a local
            // change of zero until counters are incremented again.
            existingItem.copy(subTitle = it.subTitle,
                    isUniqueIcon = it.isUniqueIcon, startColor = it.startColor,
                    endColor = it.endColor, countHolder = combinedCountHolder,
                    countSyncedHolder = combinedCountHolder)
        }

        // The new stored stats are keyed by paperId, and items without one are dropped.
        val newStats = newWidgets.mapNotNull { widget ->
            widget.paperId?.let {
                it to widget.countHolder
            }
        }.toMap()

        attributesRepository.putAttributes("stats", newStats)
        val mergedWidgets = newWidgets.toMutableList()
        // Stored items whose id does not appear among the rebuilt ones are appended, so replaceAll
        // does not lose them.
        currentWidgets.forEach { current ->
            if (mergedWidgets.all { it.id != current.id }) {
                mergedWidgets.add(current)
            }
        }
        widgetModel.replaceAll(mergedWidgets)
        requestRefresh()
    }

    // Local changes since the last sync, applied on top of the stored stats
    private fun combineCounts(currentCounts: CountHolder, syncedCounts: CountHolder,
                              counts: CountHolder): CountHolder {
        // For example, current copyCount 7, synced 5 and stored 10 give 7 - 5 + 10 = 12.
        return CountHolder(
                currentCounts.copyCount - syncedCounts.copyCount + counts.copyCount,
                currentCounts.displayCount - syncedCounts.displayCount + counts.displayCount,
                currentCounts.shareCount - syncedCounts.shareCount + counts.shareCount)
    }

    fun incrementCounter(paper: Paper, counter: CounterKind) {
        // Returns silently when no widget item exists for the paper's uid.
        val widget = widgetModel.getById(paper.uid) ?: return

        when (counter) {
            is CounterKind.Copy -> widget.countHolder.copyCount++
            is CounterKind.Display -> widget.countHolder.displayCount++
            is CounterKind.Share -> widget.countHolder.shareCount++
        }

        // The counter is changed in place on the fetched item, then stored with preserveCounter
        // true.
        widgetModel.set(widget, true)
        requestRefresh()
    }

    fun getSortedWidgets(): List<WidgetPaper> {
        // The comparator puts the item with the highest computeScore first.
        return widgetModel.getAll().sortedWith(WidgetSortComparator())
    }

    fun subscribe() {
        // Clears the items and the stored stats, so the next ensureLoaded rebuilds the items and
        // refreshStats starts from zero stats.
        widgetModel.clear()
        attributesRepository.deleteAttribute("stats")
        requestRefresh()
    }

    fun ensureLoaded(papersModel: PapersRepository) {
        // Items are built only when storage is empty, so existing items keep their counters. A
        // refresh is requested either way.
        if (widgetModel.isEmpty()) {
            widgetModel.replaceAll(buildItems(papersModel))
        }

        requestRefresh()
    }

    private fun deletePaper(paper: Paper) {
        widgetModel.delete(paper.uid)
        requestRefresh()
    }

    private fun updatePaper(paper: Paper) {
        if (paper.isDeleted) {
            deletePaper(paper)
        } else {
            val model = widgetPaperCreator.toWidgetPaper(papersFactory.convert(paper))

            // Uses the default preserveCounter false.
            widgetModel.set(model)

            requestRefresh()
        }
    }
}
