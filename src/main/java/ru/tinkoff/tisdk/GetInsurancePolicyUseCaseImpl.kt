/*
 * Fetches a policy from the restoration manager on the worker scheduler and delivers the result to
 * the listener on the output scheduler. The asynchronous call wraps the blocking one, so a null
 * result arrives as InsurancePolicyNotFoundException through onFailure, and an IOException also
 * reaches onFailure.
 */
package ru.tinkoff.tisdk

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.IOException
import java.util.concurrent.Callable

open class GetInsurancePolicyUseCaseImpl(
        private val restorationManager: RestorationManager,
        private val workerScheduler: Scheduler,
        private val outputScheduler: Scheduler
) : GetInsurancePolicyUseCase {

    override var getInsurancePolicyListener: GetInsurancePolicyUseCase.GetInsurancePolicyListener? = null

    override fun getInsurancePolicy(processId: String) {
        // The listener is read when each callback fires, so replacing it during a lookup redirects
        // the later callbacks.
        Maybe
                .fromCallable(Callable<InsurancePolicy> { getInsurancePolicyBlocking(processId) })
                .observeOn(outputScheduler)
                .subscribeOn(workerScheduler)
                .doOnSubscribe(Consumer<Disposable> {
                    // Fires once the chain is subscribed, before any result or error is delivered.
                    getInsurancePolicyListener?.onStart()
                })
                .subscribe(
                        Consumer<InsurancePolicy> {
                            getInsurancePolicyListener?.onSuccess(it)
                        },
                        Consumer<Throwable> {
                            getInsurancePolicyListener?.onFailure(it)
                        },
                        // Completion without a value means no policy was found
                        Action {
                            getInsurancePolicyListener?.onFailure(
                                    GetInsurancePolicyUseCase.InsurancePolicyNotFoundException()
                            )
                        }
                )
    }

    /**
     * Turns a null from the restoration manager into InsurancePolicyNotFoundException, so callers
     * never receive null.
     */
    @Throws(IOException::class)
    override fun getInsurancePolicyBlocking(processId: String): InsurancePolicy =
            restorationManager.getInsurancePolicy(processId)
                    ?: throw GetInsurancePolicyUseCase.InsurancePolicyNotFoundException()
}
