/*
 * Configures smart-field requests for the portal backend: the base URL comes from
 * BackendAddress.of with a default address, and every path gets an empty parameter map.
 */
package me.gardavia.smartfields

import android.net.Uri
import me.gardavia.di2.BackendAddress
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator

class PortalApiConfigurator : SmartFieldsApiConfigurator {
    override fun getApiBaseUrl(): Uri {
        return Uri.parse(BackendAddress.of("https://api.portal.example/v1/"))
    }

    override fun getRequestParameters(path: String?): Map<String, String> {
        return HashMap()
    }
}
