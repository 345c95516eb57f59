/*
 * Supplies form fields with API-backed suggestion providers, input filters and a default action
 * factory. Construction stores the configurator and request executor, then registers nine suggest
 * providers that all share them, then three input filters, each under one of the string keys
 * declared here. Subclasses can override the action factory and the URL and photo provider
 * getters, which return null here. Builder produces an anonymous subclass that requires a
 * configurator and can swap in an action factory and URL provider.
 */
package ru.tinkoff.core.smartfields.api;

import android.content.Context;
import android.text.InputFilter;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.action.SmartActionFactory;
import ru.tinkoff.core.smartfields.api.api.OkHttpRequestExecutor;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.fields.photo.PhotoActivityProvider;
import ru.tinkoff.core.smartfields.api.inputFilters.CyrToLatInputFilter;
import ru.tinkoff.core.smartfields.api.inputFilters.LatToCyrInputFilter;
import ru.tinkoff.core.smartfields.api.preq.PreqSmartActionFactory;
import ru.tinkoff.core.smartfields.api.suggest.BankInfoSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.OrganizationInfoSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.PopularNamesSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.AddressDadataSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.CompanyDadataSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.PreqSuggestProvider;

public abstract class ApiFieldSupplements extends FieldSupplements {

    /**
     * Keys for the registries filled below; the COMPANY key is "work" while COMPANY_NAME is
     * "company", and the INN and COMPANY_NAME keys are also passed to their providers.
     */
    public static final String SUGGEST_PROVIDER_COMPANY = "work";
    public static final String SUGGEST_PROVIDER_ADDRESS = "address";
    public static final String SUGGEST_PROVIDER_COMPANY_NAME = "company";
    public static final String SUGGEST_PROVIDER_INN = "inn";

    public static final String INPUT_FILTER_UPPERCASE = "uppercase";
    public static final String INPUT_FILTER_CYR_TO_LAT = "cyrToLat";
    public static final String INPUT_FILTER_LAT_TO_CYR = "latToCyr";
    public static final String SUGGEST_PROVIDER_POPULAR_MIDDLE_NAMES = "popularMiddleNames";
    public static final String SUGGEST_PROVIDER_POPULAR_FIRST_NAMES = "popularFirstNames";
    public static final String SUGGEST_PROVIDER_POPULAR_LAST_NAMES = "popularLastNames";
    public static final String SUGGEST_PROVIDER_BANKS = "banks";
    public static final String SUGGEST_PROVIDER_PRODUCT_REQUEST = "preq";

    /**
     * Maps a suggestion type to a URL; nothing here implements it, and getSuggestUrlProvider
     * returns null unless a subclass or the Builder supplies one.
     */
    public interface SuggestUrlProvider {
        String getUrlByType(String type);
    }

    private final SmartFieldsApiConfigurator apiConfigurator;

    private final RequestExecutor requestExecutor;

    public ApiFieldSupplements(Context context, SmartFieldsApiConfigurator apiConfigurator) {
        // Uses a new OkHttpRequestExecutor when the caller gives none; the Builder always goes
        // through this constructor.
        this(context, apiConfigurator, new OkHttpRequestExecutor());
    }

    @Override
    public SmartActionFactory createActionFactory() {
        // Default action factory; the Builder's subclass returns this only when no factory was
        // set.
        return new PreqSmartActionFactory();
    }

    public SmartFieldsApiConfigurator getApiConfigurator() {
        return apiConfigurator;
    }

    public RequestExecutor getRequestExecutor() {
        return requestExecutor;
    }

    public ApiFieldSupplements(Context context, SmartFieldsApiConfigurator configurator, RequestExecutor requestExecutor) {
        super(context);
        // Both fields must be set before registration, because registerSuggestProviders passes the
        // apiConfigurator field, not the constructor argument, to every provider.
        this.apiConfigurator = configurator;
        this.requestExecutor = requestExecutor;
        // Both registration methods are public, overridable and run inside this constructor, so an
        // override executes before the overriding subclass's own fields are initialised.
        registerSuggestProviders(context, requestExecutor);
        registerSupplements(context);
    }

    public void registerSuggestProviders(Context context, RequestExecutor requestExecutor) {
        // The three name providers share one class and differ only by NamePart; the INN and
        // company-name providers share OrganizationInfoSuggestProvider and differ by the key they
        // receive.
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_LAST_NAMES, new PopularNamesSuggestProvider(PopularNamesSuggestProvider.NamePart.LAST, apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_MIDDLE_NAMES, new PopularNamesSuggestProvider(PopularNamesSuggestProvider.NamePart.MIDDLE, apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_POPULAR_FIRST_NAMES, new PopularNamesSuggestProvider(PopularNamesSuggestProvider.NamePart.FIRST, apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_BANKS, new BankInfoSuggestProvider(apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_PRODUCT_REQUEST, new PreqSuggestProvider(apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_ADDRESS, new AddressDadataSuggestProvider(apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_COMPANY, new CompanyDadataSuggestProvider(apiConfigurator, requestExecutor));
        registerSuggestProvider(SUGGEST_PROVIDER_INN, new OrganizationInfoSuggestProvider(apiConfigurator, requestExecutor, SUGGEST_PROVIDER_INN));
        registerSuggestProvider(SUGGEST_PROVIDER_COMPANY_NAME, new OrganizationInfoSuggestProvider(apiConfigurator, requestExecutor, SUGGEST_PROVIDER_COMPANY_NAME));
    }

    public void registerSupplements(Context context) {
        // AllCaps is the Android framework filter that converts entered letters to upper case.
        registerInputFilter(INPUT_FILTER_UPPERCASE, new InputFilter.AllCaps());
        registerInputFilter(INPUT_FILTER_CYR_TO_LAT, new CyrToLatInputFilter());
        registerInputFilter(INPUT_FILTER_LAT_TO_CYR, new LatToCyrInputFilter());
    }

    public SuggestUrlProvider getSuggestUrlProvider() {
        return null;
    }

    public PhotoActivityProvider getPhotoActivityProvider() {
        return null;
    }

    /**
     * Only the configurator is required; the action factory and URL provider stay null unless set,
     * which makes the built object fall back to the base defaults.
     */
    public static class Builder {
        private SmartFieldsApiConfigurator apiConfigurator;
        private SmartActionFactory actionFactory;
        private SuggestUrlProvider suggestUrlProvider;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ApiFieldSupplements build() {
            // Fails at build time rather than handing a null configurator to every provider.
            if (apiConfigurator == null) {
                throw new IllegalStateException("API configurator not specified");
            }

            return new ApiFieldSupplements(context, apiConfigurator) {
                @Override
                public SmartActionFactory createActionFactory() {
                    // Reads the builder's field on each call, not once at build time, so a later
                    // setActionFactory on the same builder changes what an already built instance
                    // returns.
                    return Builder.this.actionFactory == null ? super.createActionFactory() : Builder.this.actionFactory;
                }

                @Override
                public SuggestUrlProvider getSuggestUrlProvider() {
                    // Same late lookup as above; with no provider set this falls through to the
                    // base method, which yields null.
                    return Builder.this.suggestUrlProvider == null ? super.getSuggestUrlProvider() : Builder.this.suggestUrlProvider;
                }
            };
        }

        public Builder setActionFactory(SmartActionFactory actionFactory) {
            this.actionFactory = actionFactory;
            return this;
        }

        public Builder setApiConfigurator(SmartFieldsApiConfigurator apiConfigurator) {
            this.apiConfigurator = apiConfigurator;
            return this;
        }

        public Builder setSuggestUrlProvider(SuggestUrlProvider suggestUrlProvider) {
            this.suggestUrlProvider = suggestUrlProvider;
            return this;
        }
    }

}
