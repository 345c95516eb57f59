package me.gardavia.screens.common

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Factory of Rx- transformers that unify common operations.
 */
open class RxTransformers {

    /**
     * One shared instance per stream type. Each holds this factory and reads ioScheduler and
     * mainScheduler only when applied, so subclass overrides of those getters take effect even
     * though these fields initialise during construction. The getters return these same instances
     * cast to T. The casts are unchecked; items pass through unchanged.
     */
    private val observableTransformer = IoMainObservableTransformer<Any, Any>(this)
    private val flowableTransformer = IoMainFlowableTransformer<Any, Any>(this)
    private val singleTransformer = IoMainSingleTransformer<Any, Any>(this)
    private val maybeTransformer = IoMainMaybeTransformer<Any, Any>(this)
    private val completableTransformer: CompletableTransformer = SchedulersTransformer(this)

    /**
     * Gets transformer for [Observable].
     */
    fun <T> getObservableTransformer(): ObservableTransformer<T, T> =
            observableTransformer as ObservableTransformer<T, T>

    /**
     * Gets transformer for [Flowable].
     */
    fun <T> getFlowableTransformer(): FlowableTransformer<T, T> =
            flowableTransformer as FlowableTransformer<T, T>

    /**
     * Gets transformer for [Single].
     */
    fun <T> getSingleTransformer(): SingleTransformer<T, T> =
            singleTransformer as SingleTransformer<T, T>

    /**
     * Gets transformer for [Maybe].
     */
    fun <T> getMaybeTransformer(): MaybeTransformer<T, T> =
            maybeTransformer as MaybeTransformer<T, T>

    /**
     * Gets transformer for [Completable].
     */
    fun getCompletableTransformer() =
            completableTransformer


    /**
     * Gets default IO-scheduler
     */
    open val ioScheduler: Scheduler
        get() = Schedulers.io()

    /**
     * Gets default UI-scheduler
     */
    open val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    // The names the view models use for the same schedulers and transformers: work runs on the IO
    // scheduler, results arrive on the main thread.
    val io: Scheduler get() = ioScheduler
    val main: Scheduler get() = mainScheduler
    val workScheduler: Scheduler get() = ioScheduler
    val subscribeScheduler: Scheduler get() = ioScheduler
    val uiScheduler: Scheduler get() = mainScheduler
    val observeScheduler: Scheduler get() = mainScheduler

    fun io(): Scheduler = ioScheduler

    fun background(): Scheduler = ioScheduler

    fun computation(): Scheduler = Schedulers.computation()

    fun ui(): Scheduler = mainScheduler

    fun main(): Scheduler = mainScheduler

    fun mainThread(): Scheduler = mainScheduler

    fun <T> applySingleSchedulers(): SingleTransformer<T, T> = getSingleTransformer()

    fun <T> forSingle(): SingleTransformer<T, T> = getSingleTransformer()

    fun <T> forTask(): SingleTransformer<T, T> = getSingleTransformer()

    fun <T> ioToMain(): SingleTransformer<T, T> = getSingleTransformer()

    fun <T> forStream(): FlowableTransformer<T, T> = getFlowableTransformer()
}
