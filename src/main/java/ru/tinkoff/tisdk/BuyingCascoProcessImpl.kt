/*
 * Holds one CascoData and submits it through ApiGateway: it creates or reuses a request id, fills
 * in vehicle details if needed, then updates the request. applyInitialCascoData works only while
 * nothing is stored, and resetCasco clears the store so it can run again. A failure throws after
 * the stored data has already been replaced by the argument.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.casco.CascoData

class BuyingCascoProcessImpl(apiGateway: ApiGateway) : BuyingProcess(apiGateway), BuyingCascoProcess {

    override var cascoData: CascoData? = null
        private set

    override fun applyInitialCascoData(data: CascoData?) {
        // Rejects a second initialization. Passing null leaves nothing stored, so a later call
        // still succeeds.
        if (this.cascoData != null) {
            throw IllegalArgumentException("Casco already initialized")
        }
        this.cascoData = data
    }

    override fun resetCasco() {
        cascoData = null
    }

    override fun sendCascoRequest(data: CascoData) {
        require(data.isValidExceptDetails())

        val applicationId: String

        val cascoData = this.cascoData
        // A new request is created when there is no stored id or the contact phone changed.
        // Otherwise the stored id is reused. Either way the argument replaces the stored data.
        if (cascoData == null || cascoData.requestId.isNullOrEmpty() || cascoData.contact?.phone != data.contact?.phone) {
            this.cascoData = data
            applicationId = apiGateway.createCascoRequest(data)
        } else {
            this.cascoData = data
            applicationId = cascoData.requestId!!
        }

        this.cascoData?.let {
            if (applicationId.isEmpty()) {
                throw IllegalStateException("Casco application id is invalid")
            }
            // The argument's requestId is overwritten with the created or reused id.
            it.requestId = applicationId

            // Vehicle and city must both be non-null here, or the !! throws.
            updateVehicleDetailsIfNeeded(it.vehicle!!, it.city!!)

            if (!it.isValid()) {
                throw Exception("Unable to complete casco request without VehicleDetails data")
            }

            val newApplicationId: String = apiGateway.updateCascoRequest(it)
            if (applicationId != newApplicationId) {
                throw IllegalStateException("Casco application id is invalid: $newApplicationId")
            }
        }
    }
}
