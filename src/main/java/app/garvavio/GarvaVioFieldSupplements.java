/*
 * Gives a form its helpers: an action factory, a request executor, five suggest providers and
 * three input filters, each registered under a string key. The constructor builds the API
 * configurator through the abstract factory method and then calls registerSupplements.
 * registerSupplements creates one request executor, hands it with the configurator to every
 * suggest provider, and then registers the filters.
 */
package app.garvavio;

import android.content.Context;
import android.text.InputFilter;

import app.garvavio.action.ApiActionFactory;
import app.garvavio.filter.CyrToLatFilter;
import app.garvavio.filter.LatToCyrFilter;
import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.HttpRequestExecutor;
import app.garvavio.network.GarvaVioRequestExecutor;
import app.garvavio.provider.PopularNameSuggestProvider;
import address.suggest.AddressSuggest;
import address.suggest.GarvavioPreqSuggestProvider;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.action.SmartActionFactory;

public abstract class GarvaVioFieldSupplements extends FieldSupplements {

    /**
     * Keys under which registerSuggestProviders stores each provider; the three name keys hold the
     * same provider class with different name types.
     */
    public static final String SUGGEST_PROVIDER_POPULAR_LAST_NAMES      = "popularLastNames";
    public static final String SUGGEST_PROVIDER_POPULAR_MIDDLE_NAMES    = "popularMiddleNames";
    public static final String SUGGEST_PROVIDER_POPULAR_FIRST_NAMES     = "popularFirstNames";
    public static final String SUGGEST_PROVIDER_PRODUCT_REQUEST         = "preq";
    public static final String SUGGEST_PROVIDER_ADDRESS                 = "address";

    /**
     * Keys for the input filters added in registerSupplements.
     */
    public static final String INPUT_FILTER_UPPERCASE = "uppercase";
    public static final String INPUT_FILTER_LAT_TO_CYR = "latToCyr";
    public static final String INPUT_FILTER_CYR_TO_LAT = "cyrToLat";

    /**
     * Set once in the constructor and shared by every suggest provider created below.
     */
    private final ApiConfigurator apiConfigurator;

    public interface SuggestUrlProvider {
    }

    public GarvaVioFieldSupplements(Context context) {
        super(context);
        // Must run before registerSupplements, because each provider is built with this field and
        // would otherwise receive null.
        this.apiConfigurator = createApiConfigurator(context);
        registerSupplements(context);
    }

    @Override
    public SmartActionFactory createActionFactory() {
        return new ApiActionFactory();
    }

    /**
     * Runs inside this constructor, so an overriding subclass's own fields are not yet initialised
     * when it is called.
     */
    public abstract ApiConfigurator createApiConfigurator(Context context);

    public GarvaVioRequestExecutor createRequestExecutor() {
        return new HttpRequestExecutor();
    }

    public ApiConfigurator getApiConfigurator() {
        return apiConfigurator;
    }

    public SuggestUrlProvider getSuggestUrlProvider() {
        return null;
    }

    public void registerSuggestProviders(Context context, GarvaVioRequestExecutor requestExecutor) {
        // The three name providers differ only in NameType, which picks the query type sent to the
        // server.
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_LAST_NAMES, new PopularNameSuggestProvider(PopularNameSuggestProvider.NameType.LAST, apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_MIDDLE_NAMES, new PopularNameSuggestProvider(PopularNameSuggestProvider.NameType.MIDDLE, apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_FIRST_NAMES, new PopularNameSuggestProvider(PopularNameSuggestProvider.NameType.FIRST, apiConfigurator, requestExecutor));

        registerSuggestProvider(SUGGEST_PROVIDER_PRODUCT_REQUEST, new GarvavioPreqSuggestProvider(apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_ADDRESS, new AddressSuggest(apiConfigurator, requestExecutor));
    }

    public void registerSupplements(Context context) {
        // One executor per supplements object, so all five providers share it.
        GarvaVioRequestExecutor requestExecutor = createRequestExecutor();
        registerSuggestProviders(context, requestExecutor);

        registerInputFilter(INPUT_FILTER_UPPERCASE, new InputFilter.AllCaps());
        registerInputFilter(INPUT_FILTER_CYR_TO_LAT, new CyrToLatFilter());
        registerInputFilter(INPUT_FILTER_LAT_TO_CYR, new LatToCyrFilter());
    }

}
