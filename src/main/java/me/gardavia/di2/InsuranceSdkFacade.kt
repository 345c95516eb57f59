/*
 * Static entry points that make sure the insurance SDK is initialized before handing out its
 * entrance object, its service locator, or gateways and use cases taken from that locator. Both
 * initializing getters run initSdk. It redirects the SDK's hosts when a backend address is set,
 * then initializes the SDK once and strips foreign Timber loggers.
 */
package me.gardavia.di2

import android.content.Context
import me.gardavia.Credentials
import me.gardavia.analytics.LogMarker
import ru.tinkoff.tisdk.InsuranceBuyingEntrance
import ru.tinkoff.tisdk.PrePriceUseCase
import ru.tinkoff.tisdk.SessionProvider
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.gateway.Config
import timber.log.Timber

object InsuranceSdkFacade {

    @JvmStatic
    fun createSessionProvider(globalState: Credentials): SessionProvider {
        return GlobalStateSessionProvider(globalState)
    }

    @JvmStatic
    fun initEntrance(
        context: Context,
        sessionProvider: SessionProvider,
        authKeyProvider: DefaultStringProvider
    ): InsuranceBuyingEntrance {
        initSdk(context, sessionProvider, authKeyProvider)
        return InsuranceBuyingEntrance.instance()
    }

    @JvmStatic
    fun getServiceLocator(
        context: Context,
        sessionProvider: SessionProvider,
        authKeyProvider: DefaultStringProvider
    ): ServiceLocator {
        initSdk(context, sessionProvider, authKeyProvider)
        return ServiceLocator.instance()
    }

    /**
     * Plain delegation; pass a locator obtained from getServiceLocator so the SDK is already
     * initialized.
     */
    @JvmStatic
    fun getVehicleGateway(locator: ServiceLocator): VehicleGateway {
        return locator.getVehicleGateway()
    }

    @JvmStatic
    fun getPrePriceUseCase(locator: ServiceLocator): PrePriceUseCase {
        return locator.getPrePriceUseCase()
    }

    private fun initSdk(context: Context, provider: SessionProvider, authKeyProvider: DefaultStringProvider) {
        // With the base-URL setting, the SDK's gateways go where the app's own APIs go: on every call, as the
        // setting may have changed since init (a test's own backend stand-in).
        if (BackendAddress.isSet()) {
            InsuranceBuyingEntrance.instance()
                .setInsuranceHost(BackendAddress.of(Config.getBaseUrlInsurance()))
                .setTcsHost(BackendAddress.of(Config.getBaseUrlTcs()))
            Config.setBaseUrlSravni(BackendAddress.of(Config.getBaseUrlSravni()))
        }
        // Returning here limits init, setSource and the logger cleanup to the first call, while
        // the host redirection above still runs on every call.
        if (InsuranceBuyingEntrance.instance().isInitialized) {
            return
        }
        // The auth key is read from the provider once, at first init; later values from it do not
        // reach the SDK.
        InsuranceBuyingEntrance.instance().init(
            context,
            provider,
            false,
            "gardavia",
            ServiceLocator::class.java,
            null,
            authKeyProvider.provide()
        )
        InsuranceBuyingEntrance.instance().setSource("TISDK_GARDAVIA")
        removeExternalLoggers()
    }

    private fun removeExternalLoggers() {
        // Uproots every planted Timber tree except LogMarker instances, including any tree planted
        // during the SDK init just above.
        Timber
            .forest()
            .filterNot { it is LogMarker }
            .forEach { Timber.uproot(it) }
    }
}
