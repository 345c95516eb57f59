/*
 * Source of paper events whose slow subscribers receive only the newest pending event.
 */
package me.gardavia.papers.dao

import io.reactivex.Flowable
import me.gardavia.di.modules.SubjectSource

class PapersModelNotifier : SubjectSource<PapersEvent>() {
    override fun observe(): Flowable<PapersEvent> {
        return super.observe().onBackpressureLatest()
    }
}
