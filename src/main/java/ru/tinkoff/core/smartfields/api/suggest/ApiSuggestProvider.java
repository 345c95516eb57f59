/*
 * Base for suggest providers that call an HTTP API. It holds the configurator, which supplies the
 * base address and per-request query parameters, and the executor that subclasses use to run their
 * GET requests.
 */
package ru.tinkoff.core.smartfields.api.suggest;

import android.net.Uri;

import java.util.Map;

import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

/**
 * Generic <b>SuggestProvider</b> for API backends
 */
public abstract class ApiSuggestProvider extends SuggestProvider {
    private final SmartFieldsApiConfigurator apiConfigurator;
    private final RequestExecutor requestExecutor;

    public ApiSuggestProvider(SmartFieldsApiConfigurator apiConfigurator, RequestExecutor requestExecutor) {
        this.apiConfigurator = apiConfigurator;
        this.requestExecutor = requestExecutor;
    }

    /**
     * Appends each parameter the configurator returns for the given request name as a query
     * parameter, and a null map adds nothing. Subclasses call it after adding their own
     * parameters, so configured values come after them in the query.
     */
    protected void collectAdditionalParameters(String requestName, Uri.Builder builder) {
        Map<String, String> params = getApiConfigurator().getRequestParameters(requestName);
        if (params != null) {
            for (String paramName : params.keySet()) {
                builder.appendQueryParameter(paramName, params.get(paramName));
            }
        }
    }

    protected SmartFieldsApiConfigurator getApiConfigurator() {
        return apiConfigurator;
    }

    /**
     * The default target is the configurator's base URL, and subclasses may override it to point
     * elsewhere.
     */
    protected Uri getBaseUri() {
        return apiConfigurator.getApiBaseUrl();
    }

    public RequestExecutor getRequestExecutor() {
        return requestExecutor;
    }
}
