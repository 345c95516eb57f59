package ru.tinkoff.tisdk

import android.content.Context
import android.content.Intent

import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentActivity

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException

import timber.log.Timber

import ru.tinkoff.tisdk.casco.CascoActivity
import ru.tinkoff.tisdk.casco.CascoData
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.analytics.EventHandler
import ru.tinkoff.tisdk.fq.FQResultActivity
import ru.tinkoff.tisdk.gateway.Config
import ru.tinkoff.tisdk.qq.ui.restoration.RestorationActivity

/**
 * Process-wide singleton obtained through instance(). init must run before setDeviceId,
 * setEventHandler or the start methods.
 */
class InsuranceBuyingEntrance private constructor() {

    private lateinit var serviceLocator: ServiceLocator
    /**
     * Set last in init, so a thread that sees true also sees the locator fully set up.
     */
    @Volatile
    var isInitialized: Boolean = false
        private set

    private fun checkInitialized() {
        if (!isInitialized) {
            throw IllegalStateException()
        }
    }

    /**
     * Очищает кэш процесса покупки ОСАГО.
     *
     * @param processId Идентификатор процесса покупки ОСАГО, который
     * был передан в метод [startOsago].
     */
    @Throws(IOException::class)
    fun clearOsagoProcessCache(processId: String) {
        // Uses ServiceLocator.instance() directly, not the field, and does not go through
        // checkInitialized.
        val serviceLocator = ServiceLocator.instance()
        val cleaner = serviceLocator.getCleaner()

        cleaner.clearOsago(processId)
    }

    /**
     * @param context               Контекст приложения.
     *
     * @param sessionProvider       Инициализированный [SessionProvider] c вашей реализацией.
     *
     * @param debug                 Дебаг.
     *
     * @param marketingChannel      Маркетинговый канал.
     *
     * @param serviceLocatorClass   Класс кастомного [ServiceLocator].
     *
     * @param fqResultActivity      Класс активити результата.
     *
     * @param headerSecureKey       Секретный ключ заголовка.
     */
    @JvmOverloads
    fun init(context: Context, sessionProvider: SessionProvider, debug: Boolean,
        marketingChannel: String? = null,
        serviceLocatorClass: Class<out ServiceLocator> = ServiceLocator::class.java,
        fqResultActivity: Class<out FQResultActivity>? = null,
        headerSecureKey: String? = null,
    ) {
        if (debug) {
            Timber.plant(Timber.DebugTree())
        }

        Config.setDebug(debug)
        Config.setMarketingChannel(marketingChannel)
        Config.setHeaderSecureKey(headerSecureKey)

        try {
            // Needs a no-arg constructor. Any reflection failure is rethrown unchecked, and
            // isInitialized stays false.
            val serviceLocator = serviceLocatorClass.newInstance()
            ServiceLocator.init(serviceLocator)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        this.serviceLocator = ServiceLocator.instance()
        this.serviceLocator.init(context, sessionProvider, debug)
        ServiceLocator.ActivityRouter.fqResultActivity = fqResultActivity
        // Only after everything above succeeds, so a failed init leaves start methods throwing
        // IllegalStateException.
        isInitialized = true
    }

    fun setDeviceId(deviceId: String): InsuranceBuyingEntrance {
        // Touches the lateinit field, so calling this before init throws
        // UninitializedPropertyAccessException.
        serviceLocator.setDeviceId(deviceId)

        return this
    }

    fun setEventHandler(eventHandler: EventHandler): InsuranceBuyingEntrance {
        // Only the first handler ever set becomes the global Rx error handler. Later calls replace
        // only the locator's handler.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(Consumer { throwable ->
                eventHandler.handleError(serviceLocator.osagoProcessId
                        ?: "default_casco_buying_process_id", throwable)
            })
        }

        serviceLocator.setEventHandler(eventHandler)

        return this
    }

    fun setInsuranceHost(hostAddress: String): InsuranceBuyingEntrance {
        // The host setters write straight to Config and do not depend on init.
        Config.setBaseUrlInsurance(hostAddress)

        return this
    }

    fun setSource(source: String): InsuranceBuyingEntrance {
        Config.setSource(source)

        return this
    }

    fun setTcsHost(hostAddress: String): InsuranceBuyingEntrance {
        Config.setBaseUrlTcs(hostAddress)

        return this
    }

    /**
     * Запуск процесса покупки КАСКО
     *
     * @param cascoProcessId Идентификатор процесса покупки КАСКО
     *
     * @param activity       Активити, из которой запускается экран
     *
     * @param beforeIntent   Интенты, которые ставятся в задний стек перед запускаемым экраном.
     *                       Если null, экран запускается напрямую.
     *
     * @param cascoData      Данные для процесса КАСКО
     */
    @JvmOverloads
    fun startCasco(
        cascoProcessId: String = "default_casco_buying_process_id",
        activity: FragmentActivity,
        beforeIntent: Array<Intent>? = null,
        cascoData: CascoData? = null
    ) {
        checkInitialized()

        // cascoProcessId is not passed here; it is used only for the onBuyShown event.
        serviceLocator.initCascoProcess(cascoData)
        val eventHandler: EventHandler = serviceLocator.getEventHandler()
        eventHandler.onBuyShown(cascoProcessId)

        val intent = Intent(activity, CascoActivity::class.java)

        if (beforeIntent == null) {
            activity.startActivity(intent)
        } else {
            // beforeIntent entries go in array order with the CASCO screen last, so Back walks
            // through them in reverse. An empty array still uses the task stack.
            val taskStackBuilder = TaskStackBuilder.create(activity)
            for (i in beforeIntent.indices) {
                taskStackBuilder.addNextIntent(beforeIntent[i])
            }
            taskStackBuilder.addNextIntent(intent)
            taskStackBuilder.startActivities()
        }
    }

    /**
     * Запуск процесса покупки ОСАГО
     *
     * @param osagoProcessId Идентификатор процесса покупки ОСАГО
     *
     * @param activity       Активити, из которой запускается экран
     *
     * @param beforeIntent   Интенты, которые ставятся в задний стек перед запускаемым экраном.
     *                       Если null, экран запускается напрямую.
     *
     * @param restore        true, если требуется восстановление данных
     *
     * @param quickQuoteData Объект с данными по автомобилю и водителям
     *
     * @param fullQuoteData  Объект с данными страхователя,
     *                       страхуемого и страховых условиях
     */
    @JvmOverloads
    fun startOsago(
        osagoProcessId: String = "default_osago_buying_process_id",
        activity: FragmentActivity,
        beforeIntent: Array<Intent>? = null,
        restore: Boolean = false,
        quickQuoteData: QuickQuoteData? = null,
        fullQuoteData: FullQuoteData? = null
    ) {
        checkInitialized()

        // The process is set up before the event and launch, so the launched screen can see it.
        serviceLocator.initOsagoProcess(osagoProcessId, quickQuoteData, fullQuoteData)
        val eventHandler = serviceLocator.getEventHandler()
        eventHandler.onBuyShown(osagoProcessId)

        val intent = RestorationActivity.getStartIntent(activity, restore)

        if (beforeIntent == null) {
            activity.startActivity(intent)
        } else {
            val taskStackBuilder = TaskStackBuilder.create(activity)
            for (anIntentToLaunch in beforeIntent) {
                taskStackBuilder.addNextIntent(anIntentToLaunch)
            }
            // The restoration screen goes last so it sits on top of the supplied back stack.
            taskStackBuilder.addNextIntent(intent)
            taskStackBuilder.startActivities()
        }
    }

    companion object {

        private var insuranceBuyingEntrance: InsuranceBuyingEntrance? = null

        /**
         * Lazily created under the companion's lock, so concurrent first calls share one instance.
         */
        fun instance(): InsuranceBuyingEntrance = synchronized(this) {
            if (insuranceBuyingEntrance == null) {
                insuranceBuyingEntrance = InsuranceBuyingEntrance()
            }
            insuranceBuyingEntrance!!
        }
    }
}
