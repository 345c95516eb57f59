/*
 * Provider functions that wire the networking graph. They supply the base OkHttp client from
 * OkHttpClientCreator, the connectivity interceptor, a Gson with custom deserializers, the SSL
 * verifier config, and a request executor over a given client.
 */
package me.gardavia.di2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import me.gardavia.domain.sync.ServerPaperGsonDeserializer
import me.gardavia.models.offers.DocumentViewOffer
import me.gardavia.models.offers.DocumentViewOfferDeserializer
import app.net.core.VerifierConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.tinkoff.core.smartfields.api.api.OkHttpRequestExecutor
import ru.tinkoff.core.smartfields.api.api.RequestExecutor

object NetworkModule {

    @JvmStatic
    fun provideOkHttpClient(
        okHttpClientCreator: OkHttpClientCreator
    ): OkHttpClient {
        return okHttpClientCreator.createClient()
    }

    @JvmStatic
    fun provideVerifierConfig(): VerifierConfig {
        // Both endpoint URLs are wrapped by BackendAddress.of, as the insurance SDK hosts are, and
        // the pinning certificate is given by its file path.
        return VerifierConfig.Builder()
            .setCertsUrl(BackendAddress.of("https://certs.tinkoff.ru/v1/"))
            .setReportUrl(BackendAddress.of("https://api.tinkoff.ru/"))
            .setCertificatePath("tinkoffPinning.crt")
            .build()
    }

    @JvmStatic
    fun provideNetworkInterceptor(
        connectionCheckManager: NetworkChecker
    ): Interceptor {
        return ConnectivityInterceptor(connectionCheckManager)
    }

    @JvmStatic
    fun provideGson(): Gson = GsonBuilder().apply {
        registerTypeAdapter(PaperHolder::class.java, ServerPaperGsonDeserializer())
        registerTypeAdapter(DocumentViewOffer::class.java, DocumentViewOfferDeserializer())
    }.create()

    @JvmStatic
    fun provideRequestExecutor(
        okHttp: OkHttpClient
    ): RequestExecutor {
        return OkHttpRequestExecutor(okHttp)
    }
}
