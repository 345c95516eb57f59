/*
 * Base view model for paper lists that holds a busy flag and a subclass-supplied
 * ItemPositionFinder. Request 104 passes the added paper id to the finder as its query, and
 * searchResult exposes the position it finds. observeWhile pairs a source with busyState through
 * PaperListChangeObserver.
 */
package me.gardavia.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import kotlin.jvm.internal.Ref

import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.helpers.zip

abstract class PaperListViewModel<T>(rxPreferencesFactory: RxPreferencesHolder) : BaseViewModel(rxPreferencesFactory) {
    protected abstract val paperController: ItemPositionFinder<T>

    internal val busyState = MutableLiveData<Boolean>().apply {
        value = false
    }

    override fun onResult(requestCode: Int, bundle: Bundle?) {
        super.onResult(requestCode, bundle)

        if (requestCode == 104) {
            val paperId = bundle?.getString("arg.ADDED_PAPER_ID")
            paperController.setQuery(paperId)
        }
    }

    val searchResult: LiveData<ScrollPosition?>
        get() = paperController.position

    fun setLoading(value: Boolean) {
        busyState.value = value
    }

    fun <K> observeWhile(
        sourceLiveData: LiveData<K>,
        observer: (K) -> Unit,
        uidExtractor: (K) -> List<String>
    ) {
        // Created fresh on each call, so every observation tracks its own last delivered uids, and
        // null means nothing has been delivered yet.
        val lastUids = Ref.ObjectRef<List<String>?>()
        lastUids.element = null
        zip(sourceLiveData, busyState)
            .observeForever(PaperListChangeObserver(this, uidExtractor, lastUids, observer))
    }
}
