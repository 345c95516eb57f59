/*
 * Builds the Retrofit service interfaces the app talks to, each from a numbered client taken from
 * ClientRegistry, a base URL wrapped by BackendAddress.of, a call adapter factory and a converter
 * factory. The converter and executor-call-adapter providers at the bottom yield factories that
 * many service providers take as parameters. Two providers return whole Retrofit instances, which
 * the one-line providers turn into interfaces, and the rest assemble their own Retrofit. The
 * object holds no state, so every call builds new Retrofit objects and nothing is cached here.
 */
package me.gardavia.di2

import com.google.gson.Gson
import me.gardavia.core.EmptyModel
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.api2.ContactApi
import me.gardavia.api2.PaperApi
import me.gardavia.api2.StoreApi
import me.gardavia.api2.SessionApi
import me.gardavia.api.model.UiObjectApi
import me.gardavia.remote.api2.service.brand.BrandApi
import me.gardavia.remote.api2.service.brand.BrandRepository
import me.gardavia.remote.api2.service.inn.InnApi
import me.gardavia.f.a.a.feedback.FeedbackApi
import me.gardavia.f.a.a.policy.PolicyApi
import me.gardavia.remote.api2.service.contact.PaperContactApi
import me.gardavia.f.a.a.sms.SmsApi
import me.gardavia.domain.auth.SessionManager
import me.gardavia.repository.backend.converter.AppConverterFactory
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor
import me.gardavia.repository.backend.network.ConverterFactory
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory
import me.gardavia.repository.backend.network.executors.AuthResponseExecutor
import me.gardavia.repository.backend.network.executors.OkStatusExecutor
import me.gardavia.repository.backend.network.executors.PrefillVkCallExecutor
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor
import me.gardavia.repository.backend.services.auth.AuthApi
import me.gardavia.repository.backend.services.auth.FileDownloadApi
import me.gardavia.repository.backend.services.config.ConfigApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiServiceModule {

    /**
     * This provider and the next two use RxJava2CallAdapterFactory, so their interface methods
     * return RxJava 2 types directly instead of passing through an ExecutorCallAdapterFactory
     * executor; they also use AppConverterFactory rather than ConverterFactory.
     */
    @JvmStatic
    fun provideTestSmsApi(clientFactory: ClientRegistry, gson: Gson): SmsApi {
        return Retrofit.Builder()
            .client(clientFactory.getClient(3))
            .baseUrl(BackendAddress.of("https://qa-utils.sandbox.example/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(AppConverterFactory(gson, 0))
            .build()
            .create(SmsApi::class.java)
    }

    /**
     * Same shape as the SMS service, but with client 0, a different host, and 1 instead of 0 as
     * AppConverterFactory's second argument.
     */
    @JvmStatic
    fun provideConfigApi(clientFactory: ClientRegistry, gson: Gson): ConfigApi {
        return Retrofit.Builder()
                .client(clientFactory.getClient(0))
                .baseUrl(BackendAddress.of("https://acdn.vendor.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AppConverterFactory(gson, 1))
                .build()
                .create(ConfigApi::class.java)
    }

    /**
     * Shares the api host and AppConverterFactory argument 0 with other providers, but uses client
     * 2.
     */
    @JvmStatic
    fun provideLicenseAgreementApi(clientFactory: ClientRegistry, gson: Gson): FileDownloadApi {
        return Retrofit.Builder()
                .client(clientFactory.getClient(2))
                .baseUrl(BackendAddress.of("https://api.vendor.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AppConverterFactory(gson, 0))
                .build()
                .create(FileDownloadApi::class.java)
    }

    @JvmStatic
    fun provideContactIdApi(
        adapterFactory: ExecutorCallAdapterFactory,
        converterFactory: ConverterFactory,
        clientFactory: ClientRegistry
    ): ContactApi {
        // This uses the same base URL and client as PaperApi but without
        // contactIdInterceptor, so requests made through this service carry no added interceptor.
        return Retrofit.Builder()
                .client(clientFactory.getClient(1))
                .baseUrl(BackendAddress.of("https://api.vendor.example/api/prefill/"))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(ContactApi::class.java)
    }

    @JvmStatic
    fun providePrefillApi(adapterFactory: ExecutorCallAdapterFactory, converterFactory: ConverterFactory, clientFactory: ClientRegistry, contactIdInterceptor: ContactIdInterceptor): PaperApi {
        // newBuilder() copies the registry client's settings into a new builder, so adding the
        // interceptor produces a second client and leaves the one from getClient(1) unchanged for
        // ContactApi; in OkHttp the copy shares the original's connection pool and dispatcher.
        val client = clientFactory.getClient(1).newBuilder()
            .addInterceptor(contactIdInterceptor)
            .build()
        // Relative endpoint paths in PaperApi resolve under /api/prefill/. Retrofit requires the
        // base URL path to end in a slash, and an endpoint path that starts with a slash resolves
        // from the host root instead.
        return Retrofit.Builder()
                .client(client)
                .baseUrl(BackendAddress.of("https://api.vendor.example/api/prefill/"))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(PaperApi::class.java)
    }

    /**
     * Takes a plain OkHttpClient from its caller instead of the registry, so its client, and any
     * interceptors on it, are whatever the injector supplies.
     */
    @JvmStatic
    fun provideSessionApi(
        adapterFactory: ExecutorCallAdapterFactory,
        converterFactory: ConverterFactory,
        okHttpClient: OkHttpClient
    ): SessionApi {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BackendAddress.of("https://api.vendor.example/"))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(SessionApi::class.java)
    }

    /**
     * Returns the Retrofit without calling create(). Interfaces come from the one-line providers
     * that receive a Retrofit. Each call wraps the injected OkStatusExecutor in a new
     * ExecutorCallAdapterFactory.
     */
    @JvmStatic
    fun provideInsuranceRetrofit(callExecutor: OkStatusExecutor, clientFactory: ClientRegistry, converterFactory: ConverterFactory): Retrofit {
        return Retrofit.Builder()
                .client(clientFactory.getClient(1))
                .baseUrl(BackendAddress.of("https://api.cover.example/api/"))
                .addCallAdapterFactory(ExecutorCallAdapterFactory(callExecutor))
                .addConverterFactory(converterFactory)
                .build()
    }

    /**
     * Built like the insurance Retrofit but on the api host with a ResilientCallExecutor. It calls
     * provideDefaultConverterFactory directly, so its converter is always ConverterFactory(gson,
     * 0), whatever ConverterFactory the injector supplies elsewhere.
     */
    @JvmStatic
    fun provideVkRetrofit(
        commonVkCallExecutor: ResilientCallExecutor,
        clientFactory: ClientRegistry,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
                .client(clientFactory.getClient(1))
                .baseUrl(BackendAddress.of("https://api.vendor.example/"))
                .addCallAdapterFactory(ExecutorCallAdapterFactory(commonVkCallExecutor))
                .addConverterFactory(provideDefaultConverterFactory(gson))
                .build()
    }

    /**
     * The preference flag is read only once, when this provider runs, so a later change to the
     * preference does not swap the client of an already built FeedbackApi. A true value selects
     * client 1 and false selects client 2. Like provideVkRetrofit, this provider wraps the
     * executor and calls the default converter inline.
     */
    @JvmStatic
    fun provideFeedbackApi(
        clientFactory: ClientRegistry,
        commonVkCallExecutor: ResilientCallExecutor,
        gson: Gson,
        rxPreferencesFactory: RxPreferencesHolder
    ): FeedbackApi {
        // The client type depends on a stored preference flag
        val client = if (rxPreferencesFactory.authorizedZonePreference.get()) {
            clientFactory.getClient(1)
        } else {
            clientFactory.getClient(2)
        }

        return Retrofit.Builder()
                .client(client)
                .baseUrl(BackendAddress.of("https://api.vendor.example/"))
                .addCallAdapterFactory(ExecutorCallAdapterFactory(commonVkCallExecutor))
                .addConverterFactory(provideDefaultConverterFactory(gson))
                .build()
                .create(FeedbackApi::class.java)
    }

    /**
     * These five one-liners build nothing themselves. Base URL, client, adapter and converter all
     * come from the Retrofit passed in, and this module produces two of those, in
     * provideInsuranceRetrofit and provideVkRetrofit.
     */
    @JvmStatic
    fun provideStoreApi(retrofit: Retrofit): StoreApi {
        return retrofit.create(StoreApi::class.java)
    }

    @JvmStatic
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @JvmStatic
    fun provideInsuranceApi(retrofit: Retrofit): PolicyApi {
        return retrofit.create(PolicyApi::class.java)
    }

    @JvmStatic
    fun provideAttributesApi(retrofit: Retrofit): UiObjectApi {
        return retrofit.create(UiObjectApi::class.java)
    }

    @JvmStatic
    fun provideCustomerIdentificationApi(retrofit: Retrofit): InnApi {
        return retrofit.create(InnApi::class.java)
    }

    @JvmStatic
    fun providePrefillDocumentsApi(adapterFactory: ExecutorCallAdapterFactory, converterFactory: ConverterFactory, clientFactory: ClientRegistry, contactIdInterceptor: ContactIdInterceptor): PaperContactApi {
        // This is built the same way as in providePrefillApi. It is a separate copy, so removing
        // the interceptor here does not affect PaperApi.
        val client = clientFactory.getClient(1).newBuilder()
            .addInterceptor(contactIdInterceptor)
            .build()
        return Retrofit.Builder()
                .client(client)
                .baseUrl(BackendAddress.of("https://api.vendor.example/api/prefill/"))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(PaperContactApi::class.java)
    }

    /**
     * The Retrofit and BrandApi stay local to this call, and only the BrandRepository wrapping the
     * API is returned, so each call yields a repository with its own service instance. Client 2 is
     * used here, as in provideLicenseAgreementApi.
     */
    @JvmStatic
    fun provideBankBonusRepository(adapterFactory: ExecutorCallAdapterFactory, converterFactory: ConverterFactory, clientFactory: ClientRegistry): BrandRepository {
        val api = Retrofit.Builder()
                .client(clientFactory.getClient(2))
                .baseUrl(BackendAddress.of("https://api.vendor.example/"))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(BrandApi::class.java)
        return BrandRepository(api)
    }

    /**
     * The resulting factory routes calls through a PrefillVkCallExecutor built from these three
     * dependencies. The injector decides which providers receive it as their adapterFactory
     * parameter.
     */
    @JvmStatic
    fun providePrefillCallAdapterFactory(resourceManager: ResourceManager, preferences: Preferences, sessionInteractor: SessionManager): ExecutorCallAdapterFactory {
        return ExecutorCallAdapterFactory(
            PrefillVkCallExecutor(
                    resourceManager,
                    preferences,
                    sessionInteractor
            )
        )
    }

    /**
     * The three converter providers differ only in ConverterFactory's second argument: 3 here, 0
     * for default and 1 for alternate. The injector's wiring decides which services get which,
     * except that provideVkRetrofit and provideFeedbackApi call the default one directly.
     */
    @JvmStatic
    fun provideAuxConverterFactory(gson: Gson): ConverterFactory {
        return ConverterFactory(gson, 3)
    }

    @JvmStatic
    fun provideDefaultConverterFactory(gson: Gson): ConverterFactory {
        return ConverterFactory(gson, 0)
    }

    @JvmStatic
    fun provideAlternateConverterFactory(gson: Gson): ConverterFactory {
        return ConverterFactory(gson, 1)
    }

    /**
     * Wraps the same ResilientCallExecutor type that provideVkRetrofit and provideFeedbackApi wrap
     * inline, and offers it as a factory that other providers can take as their adapterFactory
     * parameter.
     */
    @JvmStatic
    fun provideCommonCallAdapterFactory(commonVkCallExecutor: ResilientCallExecutor): ExecutorCallAdapterFactory {
        return ExecutorCallAdapterFactory(commonVkCallExecutor)
    }

    /**
     * Puts AuthResponseExecutor, built from the resource manager and the EmptyModel passed as
     * logoutEventBus, behind the same ExecutorCallAdapterFactory type as the other executors, so
     * services can take it interchangeably as adapterFactory.
     */
    @JvmStatic
    fun provideLogoutAwareCallAdapterFactory(resourceManager: ResourceManager, logoutEventBus: EmptyModel): ExecutorCallAdapterFactory {
        return ExecutorCallAdapterFactory(AuthResponseExecutor(resourceManager, logoutEventBus))
    }

}
