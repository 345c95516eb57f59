/*
 * Drives an insurance purchase through ordered steps. A quick quote (city and vehicle) is priced
 * first. A full quote (documents, people, conditions) is then priced after a diagnostic-card
 * check. Next the user authorizes by SMS code, a deal is saved and completed to get a payment
 * order, and a policy is finally built from that deal. Every step reads and writes one mutable
 * State object, which is persisted through RestorationManager so restore() can reload it by
 * process id. Public methods check that earlier steps left their data, run blocking work on
 * workerScheduler, and report start, success or error to the matching listener on outputScheduler.
 */
package ru.tinkoff.tisdk

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Calendar
import java.util.Date

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.auth.AuthService
import ru.tinkoff.tisdk.auth.IncorrectUserTypeException
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.common.analytics.EventHandler
import ru.tinkoff.tisdk.gateway.exception.CompleteException
import ru.tinkoff.tisdk.subject.Phone
import ru.tinkoff.tisdk.utils.CommonUtils
import ru.tinkoff.tisdk.utils.DateUtils
import ru.tinkoff.tisdk.vehicle.VehicleDocument

/**
 * @suppress
 */
class BuyingOsagoProcessImpl(
        processId: String? = null,
        private val authService: AuthService,
        private val queryCityUseCase: QueryCityUseCase,
        private val prePriceUseCase: PrePriceUseCase,
        apiGateway: ApiGateway,
        private val connectivityChecker: ConnectivityChecker,
        private val restorationManager: RestorationManager,
        private val eventHandler: EventHandler,
        private val workerScheduler: Scheduler,
        private val outputScheduler: Scheduler
) : BuyingProcess(apiGateway), BuyingOsagoProcess {

    companion object {
        /**
         * Used by isNeedPreDiagnosticCard: a vehicle whose year is at most the current year minus
         * this value is reported as needing a card.
         */
        private const val COUNT_YEAR_FOR_DIAGNOSTIC_CARD = 3
        private const val PRE_CALCULATION_STEP_NOT_PASSED_MESSAGE = "You can't call this method, because You have not completed the calculation of the pre amount of insurance"
        private const val CALCULATION_STEP_NOT_PASSED_MESSAGE = "You can't call this method, because You have not completed the calculation of the amount of insurance"
        private const val DEAL_STEP_NOT_PASSED_MESSAGE = "You can't call this method, because You have not completed step of deal"
        /**
         * validateUserType compares this with the value returned by apiGateway.getUserType; only
         * an exact match counts as a correct user type.
         */
        private const val CLIENT_TYPE_DEFAULT = "jfk1lah11ng4"
    }

    /**
     * Steps run on workerScheduler while getters and listeners run on outputScheduler, and
     * restore() swaps the whole object. Only this reference is volatile; the fields inside State
     * are plain vars.
     */
    @Volatile
    private var _state: State

    /**
     * Stays null until restore() loads the last saved id; while it is null, the processId getter
     * and every save that uses it throw.
     */
    private var _processId: String? = processId

    override var queryCityListener: QueryCityListener? = null

    override var prePricingListener: PrePricingListener? = null

    override var pricingListener: PricingListener? = null

    override var sendingSmsCodeListener: SMSCodeListener? = null
    override var settingSmsCodeListener: SMSCodeListener? = null
    override var updateDealListener: UpdateDealListener? = null

    override var completeBuyingListener: CompleteBuyingListener? = null

    override var needDiagnosticCardListener: NeedDiagnosticCardListener? = null

    /**
     * The id given here is stored in the background as the last process id, so a later restore()
     * on an instance created without an id can find it. The empty State may be replaced by
     * restore().
     */
    init {
        if (processId != null) saveProcessIdAsync(processId)
        _state = State()
    }

    /**
     * dcState is set to UNKNOWN before the network call, so if diagnosticCard throws, the state
     * stays UNKNOWN and the next _pricing repeats the check. Needs valid quick-quote data, because
     * the request uses its vehicle.
     */
    private fun _checkNeedDiagnosticCard(document: VehicleDocument, date: Date): Boolean {
        checkConnection()

        _state.dcState = DiagnosticCardState.UNKNOWN

        val state = apiGateway.diagnosticCard(date, validQuickQuoteData.vehicle!!, document)

        val needDiagnosticCard = state.need

        _state.dcState =
                if (needDiagnosticCard) DiagnosticCardState.NEED else DiagnosticCardState.NOT_NEED

        saveState()

        return needDiagnosticCard
    }

    /**
     * getDeal throws a NullPointerException when no deal exists, and check(deal.isCompleted)
     * throws until obtainPaymentOrder has attached a payment order. After the policy is saved and
     * the event is posted, reset() clears the whole process, so a second call fails at getDeal.
     */
    private fun _complete(): InsurancePolicy {
        val deal = getDeal()
        val quickQuote = validQuickQuoteData
        val fullQuote = validFullQuoteData
        val effectiveDate = checkNotNull(fullQuote.conditions?.effectiveDate)
        val expirationDate = checkNotNull(fullQuote.conditions?.expirationDate)
        val vehicleDocument = checkNotNull(fullQuote.vehicleDocument)

        check(deal.isCompleted)

        val osago = InsurancePolicy.eOSAGO
        osago.number = deal.quoteNumber
        osago.vehicle = quickQuote.vehicle!!
        osago.vehicleDocument = vehicleDocument
        osago.company = InsuranceCompany("Acme Insurance")
        osago.startDate = effectiveDate.time
        osago.endDate = expirationDate.time
        osago.insurer = fullQuote.insurer!!
        osago.owner = fullQuote.owner!!
        osago.price = deal.paymentAmount
        osago.drivers = fullQuote.drivers!!

        restorationManager.saveInsurancePolicy(processId, osago)

        // The analytics event is only queued on the output scheduler, so it may run after reset()
        // has cleared the state; it uses the values captured here.
        outputScheduler.scheduleDirect {
            eventHandler.onBuyOsagoPaymentComplete(processId, deal.orderId, osago)
        }

        reset()

        return osago
    }

    /**
     * If the city is missing, it is detected, reported to the listener and stored in State before
     * pricing. The vehicle is taken from the original data, and the copy keeps the same vehicle
     * reference. The rate is stored so that checkQuickQuoteStep passes for later steps.
     */
    private fun _prePricing(data: QuickQuoteData): InsuranceRate {
        checkConnection()

        val vehicle = data.vehicle
        var city = data.city
        var quickQuoteData = data

        if (city == null) {
            city = queryCityUseCase.detectUserCity()

            prePricingListener?.let { l ->
                outputScheduler.scheduleDirect {
                    l.onUserRegionDetected(city)
                }
            }

            quickQuoteData = data.copy(city = city)

            _state.quickQuoteData = quickQuoteData

            saveState()
        }

        // isQuickQuoteDataValid reads the stored State data, which the branch above has just
        // updated when the city had to be detected.
        check(isQuickQuoteDataValid)

        updateVehicleDetailsIfNeeded(vehicle!!, city)

        if (!vehicle.isValid()) {
            throw Exception("Unable to complete osago request without VehicleDetails data")
        }

        val rate = prePriceUseCase.calculatePrice(quickQuoteData)

        _state.rate = rate

        outputScheduler.scheduleDirect {
            eventHandler.onBuyOsagoQuickQuoteFormComplete(processId)
        }

        saveState()

        return rate
    }

    /**
     * The diagnostic-card check runs only while dcState is UNKNOWN. When it finds a card is
     * needed, dcState becomes NEED and NeedDiagnosticCardException is thrown. A later call then
     * skips the check, because the state is no longer UNKNOWN, and goes straight to pricing.
     */
    private fun _pricing(data: FullQuoteData): InsuranceRate {
        checkConnection()

        if (_state.dcState == DiagnosticCardState.UNKNOWN) {
            val need = _checkNeedDiagnosticCard(data.vehicleDocument!!, data.conditions!!.effectiveDate!!)

            if (need) {
                throw NeedDiagnosticCardException()
            }
        }

        val rate = apiGateway.pricing(validQuickQuoteData, data)

        _state.rate = rate

        // A new price makes any saved deal stale. needUpdateDeal forces _saveDeal to resend it,
        // and the cleared user type makes ensureCorrectUserType ask the server again.
        _state.needUpdateDeal = true
        _state.isCorrectUserType = null

        restorationManager.clearSavedPhotos(processId)

        // Assigning through the State setter also copies the insurer's phone, when present, into
        // State.phone.
        _state.fullQuoteData = data

        outputScheduler.scheduleDirect {
            eventHandler.onBuyOsagoFullQuoteFormComplete(processId)
        }

        saveState()

        return rate
    }

    /**
     * updateDeal is called only when there is no deal yet or needUpdateDeal is set; otherwise only
     * the state is saved. The existing deal's id is passed, or null when there is none. If
     * ensureCorrectUserType throws, the stored deal and the flag stay as they were.
     */
    private fun _saveDeal() {
        checkConnection()

        val deal = _state.deal

        if (deal == null || _state.needUpdateDeal) {
            authService.ping()

            ensureCorrectUserType()

            _state.deal =
                    apiGateway.updateDeal(authService.accessToken, validQuickQuoteData, validFullQuoteData, deal?.id)

            _state.needUpdateDeal = false
        }

        saveState()
    }

    /**
     * Requires enterPhone to have been called first, because _state.phone is null until then. If
     * another number is already authorized, the deal and auth session are dropped so the new
     * number starts from scratch.
     */
    private fun _sendCode() {
        checkConnection()

        val phone = _state.phone!!
        val authorizedPhone =
                authService.authorizedPhone

        if (authorizedPhone != null && authorizedPhone.value != phone.value) {
            resetAuthorizedData()
        }

        authService.smsCode(phone)

        saveState()
    }

    private fun _setCode(code: String) {
        checkConnection()

        // The auth session created here reaches storage through the state getter, which copies
        // authService.state into State before saving.
        authService.signUp(code)

        saveState()
    }

    /**
     * These step checks build on each other: quick quote, then full quote, then deal. Each throws
     * IllegalStateException with the matching message on the caller's thread.
     */
    private fun checkCalculationStep() {
        checkQuickQuoteStep()
        checkNotNull(_state.fullQuoteData) { CALCULATION_STEP_NOT_PASSED_MESSAGE }
    }

    private fun checkConnection() {
        if (!connectivityChecker.isConnectionAvailable) throw NotConnectedException()
    }

    private fun checkDealStep() {
        checkCalculationStep()
        checkNotNull(_state.deal) { DEAL_STEP_NOT_PASSED_MESSAGE }
    }

    private fun checkQuickQuoteStep() {
        checkNotNull(_state.rate) { PRE_CALCULATION_STEP_NOT_PASSED_MESSAGE }
        checkNotNull(_state.quickQuoteData) { PRE_CALCULATION_STEP_NOT_PASSED_MESSAGE }
    }

    /**
     * Runs the action on workerScheduler without waiting. The empty error handler discards any
     * failure, so background saves fail silently.
     */
    private fun doAsync(action: () -> Unit) {
        Completable.fromAction(action).subscribeOn(workerScheduler).subscribe({}, {})
    }

    /**
     * The server is asked only when no answer is cached in State. A negative answer is cached too,
     * so repeated attempts throw without new validation calls until a data change clears the
     * cache.
     */
    private fun ensureCorrectUserType() {
        val isCorrectUserType = _state.isCorrectUserType ?: validateUserType()

        _state.isCorrectUserType = isCorrectUserType

        if (!isCorrectUserType) {
            throw IncorrectUserTypeException(generateThirdPartyLink())
        }
    }

    private fun generateStateException() = IllegalStateException("Necessary to pass the previous stage of the process")

    /**
     * Any failure while creating the third-party calculation falls back to the default link, so
     * IncorrectUserTypeException can always be built.
     */
    private fun generateThirdPartyLink(): String {
        return try {
            val calcInfo = apiGateway.createSravniRuCalculation(validFullQuoteData, validQuickQuoteData.vehicle!!)

            calcInfo.link
        } catch (e: Exception) {
            SravniRuCalcInfo.getDefaultLink()
        }
    }

    /**
     * Copies the current auth session into State before returning it. Every saveState therefore
     * persists the live session, and restore() hands it back to authService.
     */
    private val state: State
        get() {
            _state.authState = authService.state

            return _state
        }

    /**
     * Reading fullQuoteData goes through the State getter, which writes State.phone into the
     * insurer. The getter throws IllegalStateException when the data is absent or invalid.
     */
    private val validFullQuoteData: FullQuoteData
        get() {
            val fullQuote = checkNotNull(fullQuoteData)

            check(fullQuote.isValid)

            return fullQuote
        }

    /**
     * Same as validFullQuoteData, but the phone is not required, so the name getters work before
     * the user has entered a phone.
     */
    private val validFullQuoteDataWithoutPhone: FullQuoteData
        get() {
            val fullQuote = checkNotNull(fullQuoteData)

            check(fullQuote.isValidExceptPhone())

            return fullQuote
        }

    /**
     * Throws IllegalStateException unless the quick quote has both a vehicle and a city and each
     * passes its own validity check.
     */
    private val validQuickQuoteData: QuickQuoteData
        get() {
            val quickQuote = checkNotNull(quickQuoteData)
            val vehicle = quickQuote.vehicle
            val city = quickQuote.city

            check(!(vehicle == null || !vehicle.isValid() || city == null || !city.isCityValid()))

            return quickQuote
        }

    /**
     * An already completed deal is returned without network calls; otherwise the deal is completed
     * on the server and a payment order is attached. A Canceled or Expired CompleteException
     * clears server ids before it is rethrown, so the next save sends the data without them. Other
     * exceptions propagate without a state change.
     */
    private fun obtainPaymentOrder(): Deal {
        checkDealStep()

        val deal = checkNotNull(_state.deal)
        val rate = checkNotNull(getRate())

        if (!deal.isCompleted) {
            checkConnection()

            authService.ping()

            val completeDeal: () -> Boolean = {
                apiGateway.completeDeal(
                        authService.accessToken,
                        deal,
                        validFullQuoteData,
                        rate.kbm
                )
            }

            try {
                if (!deal.isCompleted && !completeDeal()) {
                    throw IllegalStateException("Unable to complete deal")
                }

                val paymentOrder = apiGateway.paymentOrder(authService.accessToken, deal)

                deal.complete(paymentOrder)

                saveState()
            } catch (e: CompleteException) {
                // Only these two result codes reset the ids; any other CompleteException leaves
                // the stored ids in place.
                if (e.resultCode == "Canceled" || e.resultCode == "Expired") {
                    resetIds()

                    saveState()
                }

                throw e
            }
        }

        outputScheduler.scheduleDirect {
            eventHandler.onBuyOsagoFullQuoteResultComplete(
                    processId
            )
        }

        return deal
    }

    /**
     * Clears the deal and the auth session, and sets needUpdateDeal so the next _saveDeal
     * recreates the deal. Saving is off by default because _sendCode saves after it.
     */
    private fun resetAuthorizedData(needSave: Boolean = false) {
        _state.deal = null
        _state.isCorrectUserType = null
        _state.needUpdateDeal = true

        authService.reset()

        restorationManager.clearSavedPhotos(processId)

        if (needSave) saveState()
    }

    /**
     * Removes server-assigned ids from the deal, insurer, owner, their addresses and the listed
     * drivers. Drivers are cleared only when the list is not multiple.
     */
    private fun resetIds() {
        _state.deal?.reset()

        _state.fullQuoteData?.let {
            it.insurer?.id = null
            it.insurer?.registeredAddress?.id = null
            it.insurer?.homeAddress?.id = null

            it.owner?.id = null
            it.owner?.registeredAddress?.id = null
            it.owner?.homeAddress?.id = null

            it.drivers?.let {
                if (!it.isMultiple) {
                    for (driver in it.drivers!!) {
                        driver.id = null
                    }
                }
            }
        }
    }

    private fun saveProcessIdAsync(processId: String) {
        doAsync {
            restorationManager.saveLastOsagoProcessId(processId)
        }
    }

    /**
     * Saves synchronously on the calling thread; the async variant wraps this in doAsync.
     */
    private fun saveState() {
        restorationManager.saveProcessState(processId, state)
    }

    private fun saveStateAsync() {
        doAsync {
            saveState()
        }
    }

    /**
     * Requires a stored rate, because getRate()!! throws while the quick quote is unpriced.
     */
    private fun validateUserType() =
            CLIENT_TYPE_DEFAULT == apiGateway.getUserType(validFullQuoteData, validQuickQuoteData.vehicle!!, getRate()!!)

    /**
     * Allowed only on a fresh state; once either quote is set, IllegalArgumentException is thrown.
     * The data is stored without validation.
     */
    override fun applyInitialOsagoData(
            quickQuoteData: QuickQuoteData?,
            fullQuoteData: FullQuoteData?
    ) {
        if (_state.quickQuoteData != null || _state.fullQuoteData != null)
            throw IllegalArgumentException("Osago already initialized")

        _state.quickQuoteData = quickQuoteData
        _state.fullQuoteData = fullQuoteData

        saveStateAsync()
    }

    /**
     * The step check and the require calls throw on the caller's thread before any listener is
     * called. When the deal is already completed, the stored rate is delivered without a new
     * pricing request.
     */
    override fun calculateFullQuote() {
        checkQuickQuoteStep()

        val needDataForCalc = _state.fullQuoteData
        require(needDataForCalc != null)
        require(needDataForCalc.isValidExceptPhone())

        // The listener is captured at call time, so reassigning pricingListener later does not
        // redirect this request's callbacks.
        val listener = pricingListener
        Single.fromCallable {
            if (isDealCompleted) {
                getRate()!!
            } else {
                _pricing(needDataForCalc)
            }
        }
            .subscribeOn(workerScheduler)
            .observeOn(outputScheduler)
            .doOnSubscribe { listener?.onStart() }
            .subscribe(
                { listener?.onSuccess(it) },
                { listener?.onError(it) }
            )
    }

    /**
     * Only the vehicle properties are checked here. A missing city is allowed, because _prePricing
     * detects it.
     */
    override fun calculateQuickQuote() {
        val listener = prePricingListener
        val data = checkNotNull(quickQuoteData)

        val props = data.vehicle?.properties

        check(props != null && props.isValid())

        Single.fromCallable { _prePricing(data) }
            .subscribeOn(workerScheduler)
            .observeOn(outputScheduler)
            .doOnSubscribe { listener?.onStart() }
            .subscribe(
                { listener?.onSuccess(it) },
                { listener?.onError(it) }
            )
    }

    /**
     * The completed flag is cleared at once and set again only on success, on the output
     * scheduler. While the request runs, or after it fails, isCheckDiagnosticCardCompleted reads
     * false.
     */
    override fun checkNeedDiagnosticCard(vehicleDocument: VehicleDocument, effective: Date) {
        checkQuickQuoteStep()

        val listener = needDiagnosticCardListener

        _state.isCheckDiagnosticCardCompleted = false

        Single.fromCallable { _checkNeedDiagnosticCard(vehicleDocument, effective) }
            .subscribeOn(workerScheduler)
            .observeOn(outputScheduler)
            .doOnSubscribe { listener?.onStart() }
            .subscribe(
                {
                    _state.isCheckDiagnosticCardCompleted = true
                    listener?.onSuccess(it)
                },
                { listener?.onError(it) }
            )
    }

    /**
     * Runs no checks on the caller's thread; a missing or incomplete deal reaches the listener
     * through onError. The listener is read when each callback fires, not captured.
     */
    override fun complete() {
        Single.fromCallable { _complete() }
            .subscribeOn(workerScheduler)
            .observeOn(outputScheduler)
            .doOnSubscribe { completeBuyingListener?.onStart() }
            .subscribe(
                { completeBuyingListener?.onSuccess(it) },
                { completeBuyingListener?.onError(it) }
            )
    }

    /**
     * The detected city replaces the current one and the vehicle is kept. Passing through
     * updateQuickQuoteData resets the rate when the data differs. Errors are discarded and no
     * listener is told.
     */
    override fun detectUserCity() {
        Completable.fromAction {
            updateQuickQuoteData(
                    QuickQuoteData(
                            queryCityUseCase.detectUserCity(),
                            _state.quickQuoteData?.vehicle
                    )
            )
        }
                .subscribeOn(workerScheduler)
                .observeOn(outputScheduler)
                .subscribe({}, {})
    }

    /**
     * Non-digit characters are dropped, so "+1 (555) 010-0000" is stored as "15550100000".
     */
    override fun enterPhone(phoneNumber: String) {
        _state.phone = Phone(phoneNumber.filter { it.isDigit() })

        saveStateAsync()
    }

    override fun getDeal(): Deal {
        return _state.deal!!
    }

    /**
     * Drivers are looked up by index; a missing driver list or driver gives IllegalStateException.
     */
    override fun getFioDriverLicense(index: Int, full: Boolean): String {
        val fullQuote = validFullQuoteDataWithoutPhone
        val driver = fullQuote.drivers?.getDriver(index) ?: throw generateStateException()

        return if (full) CommonUtils.getFullFio(driver)
        else CommonUtils.getShortFio(driver)
    }

    /**
     * Index 1 selects the insurer and index 2 the owner; any other index throws
     * IllegalArgumentException.
     */
    override fun getFioPassport(index: Int, full: Boolean): String {
        val fullQuote = validFullQuoteDataWithoutPhone
        val documentHolder = when (index) {
            1 -> fullQuote.insurer
            2 -> fullQuote.owner
            else -> throw IllegalArgumentException()
        }

        return if (full) CommonUtils.getFullFio(documentHolder!!)
        else CommonUtils.getShortFio(documentHolder!!)
    }

    override val fullQuoteData: FullQuoteData?
        get() {
        return _state.fullQuoteData
    }

    override val processId: String
        get() {
        return _processId ?: throw IllegalStateException("\u0421an be called after call restore BuyingOsagoProcess")
    }

    override val quickQuoteData: QuickQuoteData?
        get() {
        return _state.quickQuoteData
    }

    override fun getRate(): InsuranceRate? {
        return _state.rate
    }

    /**
     * Throws when the full quote is invalid or has no document or document type.
     */
    override val vehicleDocumentType: VehicleDocument.TypeDocument
        get() {
        val fullQuote = validFullQuoteData

        return fullQuote.vehicleDocument!!.typeDocument!!
    }

    /**
     * Builds "maker model" from the vehicle names; a missing maker or model throws.
     */
    override fun getVehicleName(): String {
        val quickQuote = validQuickQuoteData
        val vehicle = quickQuote.vehicle!!

        return "${vehicle.properties.maker!!.name} ${vehicle.properties.model!!.name}"
    }

    override val isCheckDiagnosticCardCompleted: Boolean
        get() {
        return _state.isCheckDiagnosticCardCompleted
    }

    override val isCorrectUserType: Boolean?
        get() {
        return _state.isCorrectUserType
    }

    override val isDealCompleted: Boolean
        get() {
        val deal = _state.deal

        return deal != null && deal.isCompleted
    }

    /**
     * The threshold is the current year minus COUNT_YEAR_FOR_DIAGNOSTIC_CARD. A vehicle made
     * exactly three years ago gives true; one made two years ago gives false.
     */
    override val isNeedPreDiagnosticCard: Boolean
        get() {
        checkQuickQuoteStep()

        val yearDiff = DateUtils.getCalendar().get(Calendar.YEAR) - COUNT_YEAR_FOR_DIAGNOSTIC_CARD
        val quickQuote = validQuickQuoteData
        val year = quickQuote.vehicle!!.properties.year!!

        return year.intValue <= yearDiff
    }

    override fun isPhoneValid(): Boolean {
        val phone = _state.phone

        return phone != null && phone.isValid()
    }

    /**
     * Returns false instead of throwing when data, vehicle or properties are missing, unlike
     * validQuickQuoteData.
     */
    override val isQuickQuoteDataValid: Boolean
        get() {
        val quoteData = _state.quickQuoteData ?: return false
        val properties = quoteData.vehicle?.properties ?: return false

        return properties.isValid() && validateCity(quoteData.city)
    }

    override val isRateCompleted: Boolean
        get() {
        return _state.rate != null
    }

    override fun isVehicleValid(): Boolean {
        val quickQuote = _state.quickQuoteData
        val vehicle = quickQuote?.vehicle ?: return false

        return validateVehicle(vehicle.properties)
    }

    /**
     * Takes no step checks. The listener is read when each callback fires, so the current
     * queryCityListener gets the result.
     */
    override fun queryCity(query: String) {
        Single.fromCallable { queryCityUseCase.queryCity(query) }
                .subscribeOn(workerScheduler)
                .observeOn(outputScheduler)
            .doOnSubscribe { queryCityListener?.onStart() }
                .subscribe(
                    { queryCityListener?.onSuccess(it) },
                    { queryCityListener?.onError(it) }
                )
    }

    /**
     * _processId is kept, so the same process can be filled again. resetAuthorizedData(needSave =
     * true) persists the emptied state.
     */
    override fun reset() {
        _state.quickQuoteData = null
        _state.rate = null
        _state.fullQuoteData = null
        _state.phone = null
        _state.isCheckDiagnosticCardCompleted = false
        _state.dcState = DiagnosticCardState.UNKNOWN

        resetAuthorizedData(needSave = true)
    }

    /**
     * Without an id, the last saved process id is used, and IllegalStateException is thrown when
     * none is stored. When no state is stored for the id, the current in-memory state stays
     * unchanged.
     */
    override fun restore() {
        if (_processId == null) {
            _processId = restorationManager.getLastOsagoProcessId() ?: throw IllegalStateException()
        }

        val state = restorationManager.getProcessState(processId)

        if (state != null) {
            _state = state

            val authState = state.authState

            authState?.let { authService.restore(it) }
        }
    }

    /**
     * If the deal is already completed, only onPaymentOrderCompleted is called, synchronously on
     * the caller's thread, with no onStart. Otherwise the deal is saved and then completed in one
     * background call.
     */
    override fun saveDealAndObtainPaymentOrder() {
        checkCalculationStep()

        val listener = updateDealListener
        if (isDealCompleted) {
            listener?.onPaymentOrderCompleted()
        } else {
            Single.fromCallable {
                _saveDeal()
                obtainPaymentOrder()
            }
                .subscribeOn(workerScheduler)
                .observeOn(outputScheduler)
                .doOnSubscribe { listener?.onStart() }
                .subscribe(
                    { listener?.onSuccess(it) },
                    { listener?.onError(it) }
                )
        }
    }

    /**
     * Only the quick-quote step is required, so the phone can be authorized before the full quote
     * is priced.
     */
    override fun sendPhoneAuthorizationCode() {
        checkQuickQuoteStep()

        val listener = sendingSmsCodeListener

        Completable.fromAction(::_sendCode)
                .subscribeOn(workerScheduler)
                .observeOn(outputScheduler)
                .doOnSubscribe { listener?.onStart() }
                .subscribe(
                        { listener?.onSuccess() },
                        { listener?.onError(it) }
                )
    }

    /**
     * The code is passed to authService.signUp in the background; the listener gets no value, only
     * success or error.
     */
    override fun setPhoneAuthorizationCode(code: String) {
        checkQuickQuoteStep()

        val listener = settingSmsCodeListener

        Completable.fromAction { _setCode(code) }
                .subscribeOn(workerScheduler)
                .observeOn(outputScheduler)
                .doOnSubscribe { listener?.onStart() }
                .subscribe(
                        { listener?.onSuccess() },
                        { listener?.onError(it) }
                )
    }

    /**
     * Equality decides whether anything happens. On a change, the cached user type is cleared.
     * When the old document, the new document and the new conditions are all valid and the VIN
     * differs, a diagnostic-card check starts in the background.
     */
    override fun updateFullQuoteData(newFullQuoteData: FullQuoteData) {
        if (isDealCompleted) {
            throw IllegalStateException("You cannot call the method if the deal is complete.")
        }

        if (newFullQuoteData != _state.fullQuoteData) {
            _state.isCorrectUserType = null

            _state.fullQuoteData?.let {
                val currentDocument = it.vehicleDocument
                if (currentDocument != null && currentDocument.isValid()) {
                    val newDocument = newFullQuoteData.vehicleDocument

                    if (newDocument != null && newDocument.isValid()) {
                        val newDate = newFullQuoteData.conditions

                        if (newDate != null && newDate.isValid) {
                            val currentVin = currentDocument.vin
                            val newVin = newFullQuoteData.vehicleDocument!!.vin

                            if (newVin != currentVin) {
                                val effectiveDate = newDate.effectiveDate!!
                                // This runs before the new data is stored, and the check itself
                                // reads the quick quote's vehicle, not this document's owner data.
                                checkNeedDiagnosticCard(newDocument, effectiveDate)
                            }
                        }
                    }
                }
            }

            _state.fullQuoteData = newFullQuoteData

            saveStateAsync()
        }
    }

    /**
     * Replaces the city and keeps the current vehicle, so the same reset rules as
     * updateQuickQuoteData apply.
     */
    override fun updateInsurerCity(address: Address) {
        updateQuickQuoteData(QuickQuoteData(address, _state.quickQuoteData?.vehicle))
    }

    /**
     * When equalsExceptDetails reports no difference, nothing changes, not even the stored data.
     * Otherwise the rate and the cached flags are cleared, so the quick quote must be priced again
     * before later steps pass their checks.
     */
    override fun updateQuickQuoteData(newQuickQuoteData: QuickQuoteData) {
        if (isDealCompleted) {
            throw IllegalStateException("You cannot call the method if the deal is complete.")
        }

        if (!newQuickQuoteData.equalsExceptDetails(_state.quickQuoteData)) {
            _state.rate = null
            _state.quickQuoteData = newQuickQuoteData
            _state.isCorrectUserType = null
            _state.isCheckDiagnosticCardCompleted = false

            saveStateAsync()
        }
    }

    /**
     * The properties are wrapped in a new Vehicle and the current city is kept.
     */
    override fun updateVehicle(vehicle: VehicleProperties) {
        val vehicle = Vehicle(vehicle)

        updateQuickQuoteData(QuickQuoteData(_state.quickQuoteData?.city, vehicle))
    }

    override fun validateCity(address: Address?): Boolean {
        return address?.isCityValid() ?: false
    }

    override fun validateVehicle(properties: VehicleProperties?): Boolean {
        return properties != null && properties.isValid()
    }

    /**
     * UNKNOWN covers both "not yet checked" and "last check failed"; _pricing checks again only in
     * this state.
     */
    enum class DiagnosticCardState {
        UNKNOWN,
        NEED,
        NOT_NEED
    }

    /**
     * Holds everything a process needs to resume and is saved and restored as one object through
     * RestorationManager.
     */
    class State {
        var authState: AuthService.State? = null

        var deal: Deal? = null

        /**
         * The getter pushes State.phone into the insurer on each read, and the setter takes the
         * insurer's phone when it has one. After enterPhone, the next read shows that number on
         * the insurer. Assigning data whose insurer has no phone keeps the earlier State.phone.
         */
        var fullQuoteData: FullQuoteData? = null
            get() {
                field?.insurer?.phone = phone
                return field
            }
            set(value) {
                value?.insurer?.phone?.let { phone = it }
                field = value
            }

        var isCheckDiagnosticCardCompleted = false

        var isCorrectUserType: Boolean? = null

        /**
         * Set by pricing and auth resets; cleared only after updateDeal succeeds in _saveDeal.
         */
        var needUpdateDeal = false

        var phone: Phone? = null
        var quickQuoteData: QuickQuoteData? = null
        var rate: InsuranceRate? = null

        var dcState = DiagnosticCardState.UNKNOWN
    }
}
