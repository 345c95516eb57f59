package me.gardavia.di2

import okhttp3.HttpUrl

/**
 * Base URLs for the network modules. When the system property gardavia.backend.url is set (the tests set it to
 * the backend stand-in of stubs/server), each address the code names keeps its path and takes that URL's scheme,
 * host and port; otherwise the address is used as it is.
 */
object BackendAddress {
    const val PROPERTY = "gardavia.backend.url"

    @JvmStatic
    fun isSet(): Boolean = !System.getProperty(PROPERTY).isNullOrBlank()

    @JvmStatic
    fun of(address: String): String {
        if (!isSet()) return address
        val target = HttpUrl.get(System.getProperty(PROPERTY)!!)
        return HttpUrl.get(address).newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build()
            .toString()
    }
}
