/*
 * Builds and hands out the SDK's services from one process-wide locator. A host calls init with a
 * context, session provider and debug flag, and most getters throw IllegalStateException until
 * then. Gateways, use cases and managers are built fresh on each call and share one lazily built
 * OkHttpClient. The OSAGO and CASCO buying processes are cached until initOsagoProcess or
 * initCascoProcess clears them. The session provider, analytics handler and result activity class
 * sit in nested objects, so every ServiceLocator instance shares them.
 */
package ru.tinkoff.tisdk.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.tinkoff.core.smartfields.input.InputServiceConnector
import ru.tinkoff.core.smartfields.input.InputServiceInfo
import ru.tinkoff.tisdk.ApiGateway
import ru.tinkoff.tisdk.BuyingCascoProcess
import ru.tinkoff.tisdk.BuyingCascoProcessImpl
import ru.tinkoff.tisdk.BuyingOsagoProcess
import ru.tinkoff.tisdk.BuyingOsagoProcessImpl
import ru.tinkoff.tisdk.ChooseVehiclePropertiesUseCase
import ru.tinkoff.tisdk.ChooseVehiclePropertiesUseCaseImpl
import ru.tinkoff.tisdk.ConnectivityChecker
import ru.tinkoff.tisdk.FullQuoteData
import ru.tinkoff.tisdk.GetInsurancePolicyUseCase
import ru.tinkoff.tisdk.GetInsurancePolicyUseCaseImpl
import ru.tinkoff.tisdk.PrePriceUseCase
import ru.tinkoff.tisdk.PrePriceUseCaseImpl
import ru.tinkoff.tisdk.QueryCityUseCase
import ru.tinkoff.tisdk.QueryCityUseCaseImpl
import ru.tinkoff.tisdk.QuickQuoteData
import ru.tinkoff.tisdk.SessionProvider
import ru.tinkoff.tisdk.auth.AuthService
import ru.tinkoff.tisdk.auth.AuthServiceImpl
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGatewayImpl
import ru.tinkoff.tisdk.casco.CascoData
import ru.tinkoff.tisdk.common.analytics.EventHandler
import ru.tinkoff.tisdk.common.network.QASecureInterceptor
import ru.tinkoff.tisdk.fq.FQResultActivity
import ru.tinkoff.tisdk.gateway.ApiGatewayImpl
import ru.tinkoff.tisdk.gateway.Config
import ru.tinkoff.tisdk.gateway.DaDataGateway
import ru.tinkoff.tisdk.gateway.DaDataGatewayImpl
import ru.tinkoff.tisdk.photosdocuments.PhotoDirManager
import ru.tinkoff.tisdk.scan.InsuranceInputServiceInfo
import ru.tinkoff.tisdk.scan.ScanFactory
import ru.tinkoff.tisdk.scan.ScanResult
import ru.tinkoff.tisdk.scan.ScanningHandler
import ru.tinkoff.tisdk.utils.Preconditions

open class ServiceLocator {


    /**
     * Starts as true but is only readable after init sets it. The HTTP client reads Config.isDebug
     * instead of this field.
     */
    @Volatile
    private var isDebug: Boolean = true

    fun isDebug(): Boolean {
        checkInitialized()
        return isDebug
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var serviceLocator: ServiceLocator? = null

        /**
         * Replaces the shared locator, for example with a subclass that overrides getScanFactory.
         * Any locator that instance() created earlier is dropped, and later instance() calls
         * return this one.
         */
        @Synchronized
        fun init(serviceLocator: ServiceLocator) {
            this.serviceLocator = serviceLocator
        }

        /**
         * Falls back to a plain ServiceLocator when init was never called. The lock makes
         * concurrent first callers receive the same object.
         */
        fun instance(): ServiceLocator {
            synchronized(this) {
                if (serviceLocator == null) {
                    serviceLocator = ServiceLocator()
                }
                return serviceLocator!!
            }
        }
    }

    /**
     * While this is null, each getAuthService call passes a new random UUID, so two auth services
     * can carry different ids.
     */
    private var deviceId: String? = null
    private var appContext: Context? = null

    @Volatile
    private var initialized = false

    /**
     * Holding the client in a nested object defers building it until getOkHttpInstance first
     * touches it. The JVM builds it only once, so Config values read at that moment stay fixed for
     * the life of the process.
     */
    private object OkHttpHolder {

        val client: OkHttpClient = initOkHttpClient()

        private fun initOkHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val headerSecureKey = Config.getHeaderSecureKey()
            // The secure-header interceptor is added only when Config reports debug and the key is
            // neither null nor empty, which makes the !! below unable to fail.
            if (Config.isDebug() && headerSecureKey.isNullOrEmpty().not()) {
                builder.addInterceptor(QASecureInterceptor(headerSecureKey!!))
            }
            val logging = HttpLoggingInterceptor()
            // Request and response bodies and headers are only logged in debug builds
            logging.level = if (Config.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(logging)
            builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            return builder.build()
        }

        /**
         * Applied separately to connect, read and write, so each phase may take up to 80 seconds.
         */
        private const val TIME_OUT = 80
    }

    /**
     * These holders belong to the class, not to an instance, so they survive replacing the locator
     * through the companion init.
     */
    private object InsuranceSessionProvider {
        var sessionProvider: SessionProvider? = null
    }

    internal object InsuranceAnalyticsManagerProvider {
        /**
         * The default handler overrides nothing, so it relies on whatever default bodies
         * EventHandler declares.
         */
        var analyticsManager: EventHandler = object : EventHandler {}
    }

    object ActivityRouter {
        var fqResultActivity: Class<out FQResultActivity>? = null
    }

    /**
     * Keeps the application context rather than the passed one. initialized is set last, so
     * checkInitialized passes only after the other fields are stored.
     */
    fun init(context: Context, sessionProvider: SessionProvider, isDebug: Boolean) {
        this.appContext = context.applicationContext
        this.isDebug = isDebug
        InsuranceSessionProvider.sessionProvider = sessionProvider
        initialized = true
    }

    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("not initialized")
        }
    }

    private fun getApiGateway(): ApiGateway =
        ApiGatewayImpl(
            getOkHttpInstance(),
            getSessionProvider()
        )

    private fun getAuthService(): AuthService =
        AuthServiceImpl(getApiGateway(), deviceId ?: UUID.randomUUID().toString())

    /**
     * There is no initialized check here, so calling this before init fails with a
     * NullPointerException from appContext!!.
     */
    private fun getConnectivityChecker(): ConnectivityChecker =
        ConnectivityCheckerImpl(appContext!!)

    private fun getDaDataGateway(): DaDataGateway =
        DaDataGatewayImpl(getOkHttpInstance())

    private fun getPhotoDirManager(): PhotoDirManager = PhotoDirManager(appContext!!)

    /**
     * Returns the same process until initCascoProcess nulls the cache. Synchronizing on the
     * instance stops two callers from each building one.
     */
    @Synchronized
    fun getBuyingCascoProcess(): BuyingCascoProcess =
        _buyingCascoProcess ?: BuyingCascoProcessImpl(
            getApiGateway()
        ).also { _buyingCascoProcess = it }

    /**
     * The current osagoProcessId is captured when the process is built. Without a prior
     * initOsagoProcess, null is passed.
     */
    @Synchronized
    fun getBuyingOsagoProcess(): BuyingOsagoProcess = _buyingOsagoProcess
        ?: BuyingOsagoProcessImpl(
            osagoProcessId,
            getAuthService(),
            getQueryCityUseCase(),
            getPrePriceUseCase(),
            getApiGateway(),
            getConnectivityChecker(),
            getRestorationManager(),
            getEventHandler(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        ).also { _buyingOsagoProcess = it }

    /**
     * A new use case is built per call; its gateway uses the shared HTTP client.
     */
    fun getChooseVehiclePropertiesUseCase(): ChooseVehiclePropertiesUseCase =
        ChooseVehiclePropertiesUseCaseImpl(getVehicleGateway(), Schedulers.io(), AndroidSchedulers.mainThread())

    fun getCleaner(): Cleaner = Cleaner(getRestorationManager())

    fun getEventHandler(): EventHandler {
        checkInitialized()
        return InsuranceAnalyticsManagerProvider.analyticsManager
    }

    fun getGetInsurancePolicyUseCase(): GetInsurancePolicyUseCase = GetInsurancePolicyUseCaseImpl(
        getRestorationManager(),
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )

    @Volatile
    private var _buyingCascoProcess: BuyingCascoProcess? = null
    private var _initialCascoData: CascoData? = null
    fun getInitialCascoData(): CascoData? = _initialCascoData

    @Volatile
    private var _buyingOsagoProcess: BuyingOsagoProcess? = null
    /**
     * Written only by initOsagoProcess. The private setter is synchronized on this instance.
     */
    var osagoProcessId: String? = null
        @Synchronized private set
    private var _initialQuickQuoteData: QuickQuoteData? = null
    fun getInitialQuickQuoteData(): QuickQuoteData? = _initialQuickQuoteData

    private var _initialFullQuoteData: FullQuoteData? = null
    fun getInitialFullQuoteData(): FullQuoteData? = _initialFullQuoteData

    fun getOkHttpInstance(): OkHttpClient {
        checkInitialized()
        return OkHttpHolder.client
    }

    fun getPrePriceUseCase(): PrePriceUseCase = PrePriceUseCaseImpl(getApiGateway())

    fun getQueryCityUseCase(): QueryCityUseCase =
        QueryCityUseCaseImpl(getApiGateway(), getDaDataGateway())

    /**
     * Each call builds a new manager rooted at the app's files directory, together with a new
     * PhotoDirManager.
     */
    fun getRestorationManager(): RestorationManagerImpl {
        checkInitialized()
        return RestorationManagerImpl(appContext!!.filesDir.path, getPhotoDirManager())
    }

    /**
     * Open so a subclass can supply real scanning. The default reports scanning as disabled and
     * returns null from every other method.
     */
    open fun getScanFactory(): ScanFactory {
        return object : ScanFactory {
            override fun isEnabled(): Boolean = false

            override fun insuranceInputServiceInfo(): InsuranceInputServiceInfo? = null

            override fun create(
                activity: Activity,
                info: InputServiceInfo
            ): InputServiceConnector? = null

            override fun scanResult(): ScanResult? = null

            override fun scanningHandler(): ScanningHandler? = null
        }
    }

    fun getSessionProvider(): SessionProvider {
        checkInitialized()
        // init always stores a non-null provider before marking the instance initialized, so the
        // !! holds once the check passes.
        return InsuranceSessionProvider.sessionProvider!!
    }

    fun getVehicleGateway(): VehicleGateway =
        VehicleGatewayImpl(getOkHttpInstance())

    /**
     * getAuthService reads this on every call, so only auth services built after this call use the
     * id.
     */
    fun setDeviceId(deviceId: String) {
        Preconditions.checkNotNull(deviceId)
        this.deviceId = deviceId
    }

    fun setEventHandler(eventHandler: EventHandler) {
        // Takes effect for every locator at once and needs no prior init.
        InsuranceAnalyticsManagerProvider.analyticsManager = eventHandler
    }

    /**
     * Call this before getBuyingOsagoProcess. Clearing the cache makes the next get build a
     * process with the new id, and the initial quote data is then served through its getters.
     */
    fun initOsagoProcess(
        processId: String,
        initailQuickQuoteData: QuickQuoteData? = null,
        initialFullQuoteData: FullQuoteData? = null
    ) {
        this.osagoProcessId = processId
        this._initialFullQuoteData = initialFullQuoteData
        this._initialQuickQuoteData = initailQuickQuoteData

        _buyingOsagoProcess = null
    }

    /**
     * Clears the cached CASCO process so the next getBuyingCascoProcess builds a new one, while
     * getInitialCascoData returns the given data.
     */
    fun initCascoProcess(initialCascoData: CascoData? = null) {
        this._initialCascoData = initialCascoData

        _buyingCascoProcess = null
    }
}
