/*
 * Contract for storing and restoring OSAGO purchase data per process id: the last process id, the
 * insurance policy, the process state and saved photos.
 */
package ru.tinkoff.tisdk

import java.io.IOException

interface RestorationManager {
    /**
     * Some reads and removals declare IOException, while the save methods and clearSavedPhotos
     * declare none.
     */
    @Throws(IOException::class)
    fun getLastOsagoProcessId(): String?

    fun saveLastOsagoProcessId(processId: String)

    fun saveInsurancePolicy(processId: String, policy: InsurancePolicy)

    @Throws(IOException::class)
    fun getInsurancePolicy(processId: String): InsurancePolicy?

    @Throws(IOException::class)
    fun removeInsurancePolicy(processId: String)

    fun getProcessState(processId: String): BuyingOsagoProcessImpl.State?

    fun saveProcessState(processId: String, state: BuyingOsagoProcessImpl.State)

    fun clearSavedPhotos(processId: String)

    @Throws(IOException::class)
    fun removeProcessState(processId: String)

}
