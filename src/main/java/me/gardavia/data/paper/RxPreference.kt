/*
 * Base class for preferences exposed as streams. A BehaviorSubject seeded from getDefault replays
 * the latest value to each new subscriber.
 */
package me.gardavia.data.paper

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class RxPreference<T> {
    /**
     * The lazy block is unsynchronised, and getDefault first runs when any member touches the
     * subject, not at construction.
     */
    private val prefSubject: BehaviorSubject<T> by lazy(LazyThreadSafetyMode.NONE) { BehaviorSubject.createDefault(getDefault()) }

    open fun set(o: T) {
        prefSubject.onNext(o)
    }

    fun asObservable(): Observable<T> {
        return prefSubject
    }

    fun get(): T {
        return prefSubject.value ?: getDefault()
    }

    fun reset() {
        prefSubject.onNext(getDefault())
    }

    protected abstract fun getDefault(): T

}
