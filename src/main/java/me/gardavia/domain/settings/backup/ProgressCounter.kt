/*
 * Each call adds one to the shared counter and emits it as an integer percentage of blobs plus
 * papers. For example, three calls over two papers and four blobs emit 3*100/6 = 50.
 */
package me.gardavia.domain.settings.backup

import io.reactivex.subjects.Subject
import kotlin.jvm.internal.Ref
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob

/**
 * Increments counter and produces progress event
 */
internal class ProgressCounter(
        private val counter: Ref.IntRef,
        private val progressSubject: Subject<Int>,
        private val blobs: List<LocalBlob>,
        private val papers: List<Paper>
) : () -> Unit {

    override operator fun invoke() {
        counter.element++
        progressSubject.onNext(counter.element * 100 / (blobs.size + papers.size))
    }
}
