/*
 * Contract for an OSAGO purchase carried out in steps: quote data, checks on city and vehicle, a
 * diagnostic card check, quick and full price calculation, phone confirmation by SMS code, and
 * completing the deal with a payment order. Several steps return Unit and have a matching nullable
 * listener property, such as queryCity with queryCityListener and checkNeedDiagnosticCard with
 * needDiagnosticCardListener. The process is identified by processId and can be restored.
 */
package ru.tinkoff.tisdk

import java.io.IOException
import java.util.Date

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.vehicle.VehicleDocument

interface BuyingOsagoProcess {

    val isQuickQuoteDataValid: Boolean
    val isRateCompleted: Boolean
    val isDealCompleted: Boolean

    var prePricingListener: PrePricingListener?
    var pricingListener: PricingListener?
    var updateDealListener: UpdateDealListener?
    var completeBuyingListener: CompleteBuyingListener?
    var queryCityListener: QueryCityListener?
    var needDiagnosticCardListener: NeedDiagnosticCardListener?

    var sendingSmsCodeListener: SMSCodeListener?
    var settingSmsCodeListener: SMSCodeListener?

    fun getFioDriverLicense(index: Int, forInsurer: Boolean): String
    fun getFioPassport(index: Int, forInsurer: Boolean): String

    fun getVehicleName(): String

    fun getRate(): InsuranceRate?
    fun getDeal(): Deal

    fun detectUserCity()

    val quickQuoteData: QuickQuoteData?
    val fullQuoteData: FullQuoteData?
    fun applyInitialOsagoData(quickQuoteData: QuickQuoteData?, fullQuoteData: FullQuoteData?)
    fun updateQuickQuoteData(quickQuoteData: QuickQuoteData)
    fun updateFullQuoteData(fullQuoteData: FullQuoteData)

    fun validateCity(area: Address?): Boolean
    fun updateInsurerCity(area: Address)

    fun queryCity(city: String)

    fun validateVehicle(properties: VehicleProperties?): Boolean
    fun updateVehicle(vehicleProperties: VehicleProperties)
    fun isVehicleValid(): Boolean

    fun checkNeedDiagnosticCard(registrationCertificateNumber: VehicleDocument, registrationCertificateIssueDate: Date)
    val isNeedPreDiagnosticCard: Boolean
    val isCheckDiagnosticCardCompleted: Boolean

    fun calculateQuickQuote()
    fun calculateFullQuote()

    val processId: String
    @Throws(IOException::class)
    fun restore()

    fun enterPhone(phone: String)
    fun isPhoneValid(): Boolean

    fun sendPhoneAuthorizationCode()
    fun setPhoneAuthorizationCode(code: String)

    val vehicleDocumentType: VehicleDocument.TypeDocument?

    fun complete()
    fun reset()

    fun saveDealAndObtainPaymentOrder()

    /**
     * Nullable Boolean, so null is a third state apart from true and false.
     */
    val isCorrectUserType: Boolean?
}
