/*
 * API settings that suggest providers read: the base URL they build on and extra query parameters
 * for each request path.
 */
package app.garvavio.network;

import android.net.Uri;

import java.util.Map;

import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;

public interface ApiConfigurator extends SmartFieldsApiConfigurator {
    Uri getApiBaseUrl();

    Map<String, String> getRequestParameters(String path);
}
