package address.suggest;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import ru.tinkoff.core.smartfields.api.suggest.preq.PreqSuggestProvider;

/**
 * The prequalification suggest provider as the insurance and address suggests build it: from the
 * app.garvavio configurator and request executor.
 */
public class GarvavioPreqSuggestProvider extends PreqSuggestProvider {

    public GarvavioPreqSuggestProvider(ApiConfigurator apiConfigurator, GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
    }
}
