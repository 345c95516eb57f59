/*
 * Base for suggest providers that query the API. It holds the configurator and executor passed in,
 * and builds URLs from the configurator's base address plus the extra parameters returned for a
 * path.
 */
package app.garvavio.provider;

import android.net.Uri;

import java.util.Map;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public abstract class SuggestProviderBase extends SuggestProvider {

    private final ApiConfigurator apiConfigurator;
    private final GarvaVioRequestExecutor requestExecutor;

    public SuggestProviderBase(ApiConfigurator apiConfigurator, GarvaVioRequestExecutor requestExecutor) {
        this.apiConfigurator = apiConfigurator;
        this.requestExecutor = requestExecutor;
    }

    protected ApiConfigurator getApiConfigurator() {
        return apiConfigurator;
    }

    protected Uri getBaseUri() {
        // Read from the configurator on every call, so a changed base URL applies to the next
        // query.
        return apiConfigurator.getApiBaseUrl();
    }

    public GarvaVioRequestExecutor getRequestExecutor() {
        return requestExecutor;
    }

    protected void collectAdditionalParameters(String url, Uri.Builder urlBuilder) {
        ApiConfigurator apiConfigurator = getApiConfigurator();
        // A null map adds nothing; entries are appended, so a key already present appears twice.
        Map<String, String> map = apiConfigurator.getRequestParameters(url);
        if (map != null) {
            for (String key : map.keySet()) {
                urlBuilder.appendQueryParameter(key, map.get(key));
            }
        }
    }
}
