/*
 * Kotlin-friendly wrappers around Transformations and LiveDataReactiveStreams. zip combines two
 * LiveData sources into one LiveData of pairs through a MediatorLiveData.
 */
package me.gardavia.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Flowable
import io.reactivex.Single

fun <A, B> LiveData<A>.map(function: (A) -> B): LiveData<B> = Transformations.map(this) { function(it) }

fun <A, B> LiveData<A>.switchMap(function: (A) -> LiveData<B>): LiveData<B>
        = Transformations.switchMap(this) { function(it) }

/**
 * A null source value maps to null without calling the function.
 */
fun <A, B> LiveData<A>.mapNotNull(function: (A) -> B): LiveData<B> =
        Transformations.map(this) { value -> value?.let { function(it) } }

fun <A, B> zip(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val liveData = MediatorLiveData<Pair<A, B>>()

    // Hold the latest value from each source. Both start null, so nothing is emitted until each
    // source has delivered a non-null value.
    var firstEmitted: A? = null
    var secondEmitted: B? = null

    // emits a pair once both sources have delivered a value
    val merger = {
        val first = firstEmitted
        val second = secondEmitted
        if (first != null && second != null) {
            liveData.value = Pair(first, second)
        }
    }

    liveData.addSource(a) {
        firstEmitted = it
        // Once both sources have values, each update from either one emits a new pair with the
        // other's latest value.
        merger()
    }
    liveData.addSource(b) {
        secondEmitted = it
        merger()
    }

    return liveData
}

fun <A> Flowable<A>.toLiveData(): LiveData<A> = LiveDataReactiveStreams.fromPublisher(this)

fun <A> Single<A>.toLiveData(): LiveData<A> = LiveDataReactiveStreams.fromPublisher(this.toFlowable())
