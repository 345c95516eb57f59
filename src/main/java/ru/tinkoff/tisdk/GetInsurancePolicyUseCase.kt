/*
 * Declares a policy lookup by process id, both asynchronous with listener callbacks and blocking,
 * plus the not-found error.
 */
package ru.tinkoff.tisdk

import java.io.IOException

interface GetInsurancePolicyUseCase {

    interface GetInsurancePolicyListener {
        fun onStart()
        fun onSuccess(insurancePolicy: InsurancePolicy)
        fun onFailure(error: Throwable)
    }

    fun getInsurancePolicy(processId: String)

    @Throws(IOException::class)
    fun getInsurancePolicyBlocking(processId: String): InsurancePolicy

    /**
     * Receives the callbacks of getInsurancePolicy; when null they are dropped.
     */
    var getInsurancePolicyListener: GetInsurancePolicyListener?

    class InsurancePolicyNotFoundException :
            Exception("Insurance policy not found")
}
