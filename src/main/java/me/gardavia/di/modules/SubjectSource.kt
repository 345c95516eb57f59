/*
 * Base for hot event streams: emit pushes into a serialized publish processor that observe
 * exposes, so subscribers see only later items.
 */
package me.gardavia.di.modules

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

abstract class SubjectSource<T>(private val subject: FlowableProcessor<T> = PublishProcessor.create<T>().toSerialized()) {
    fun emit(item: T) = subject.onNext(item)

    open fun observe(): Flowable<T> = subject
}
