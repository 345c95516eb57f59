/*
 * Sets up the smart-field behaviour for the app around one `Activity`. The constructor creates a
 * single `InsuranceApiConfigurator` and registers each suggest provider under the string id that
 * fields refer to, plus a "custom" formatter built on `InsuranceSlotParser`. The overrides add
 * document scanning through `ServiceLocator`, capture URIs from `FileUriProvider`, and image
 * loading through Glide, all bound to the same activity.
 */
package ru.tinkoff.tisdk.common;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.GarvaVioFieldSupplements;
import app.garvavio.network.HttpRequestExecutor;

import ru.tinkoff.core.smartfields.CaptureUriProvider;
import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.core.smartfields.image.ImageLoader;
import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory;
import ru.tinkoff.tisdk.common.network.InsuranceApiConfigurator;
import ru.tinkoff.tisdk.common.network.OkHttpRequestExecutorWithPost;
import ru.tinkoff.tisdk.fq.smartfield.SubjectSuggestProvider;
import ru.tinkoff.tisdk.fq.smartfield.effectivedate.EffectiveDateSuggestProvider;
import ru.tinkoff.tisdk.fq.smartfield.email.EmailSuggestProvider;
import ru.tinkoff.tisdk.qq.ui.smartfield.CityAddressProvider;
import ru.tinkoff.tisdk.qq.ui.smartfield.vehicle.VehicleSuggestProvider;

/**
 * Провайдер обработки поведения всех SmartField приложения.
 */
public class InsuranceFieldSupplements extends GarvaVioFieldSupplements {
    private final Activity activity;

    public InsuranceFieldSupplements(Activity activity) {
        super(activity);

        // The base constructor has already run with the argument, but this check keeps the
        // `activity` field non-null for the overrides below.
        if (activity == null) {
            throw new NullPointerException();
        }

        this.activity = activity;
        // The override ignores the context, and this one configurator is shared by all network
        // providers registered here.
        final ApiConfigurator apiConfigurator = createApiConfigurator(activity);

        // `AddressProvider` casts its executor to `PostRequestExecutor`, so it is given the
        // POST-capable executor; each provider gets its own executor instance.
        registerSuggestProvider(AddressProvider.IDENTIFIER,
                new AddressProvider(apiConfigurator, new OkHttpRequestExecutorWithPost()));
        registerSuggestProvider("qq_address",
                new CityAddressProvider(apiConfigurator, new OkHttpRequestExecutorWithPost()));
        registerSuggestProvider("email_suggest_provider",
                new EmailSuggestProvider(apiConfigurator, new OkHttpRequestExecutorWithPost()));
        registerSuggestProvider("effective_date_suggest_provider",
                new EffectiveDateSuggestProvider(activity));
        registerSuggestProvider("vehicle_suggest_provider",
                new VehicleSuggestProvider(apiConfigurator, new OkHttpRequestExecutorWithPost()));
        registerSuggestProvider("full_name_provider",
                new SubjectSuggestProvider(apiConfigurator, new HttpRequestExecutor()));

        // Masks of formatters registered as "custom" are parsed by `InsuranceSlotParser`.
        registerFormatter("custom", new SmartFieldFormatter(new InsuranceSlotParser()));
    }

    public void setFilterAddressSuggestions() {
    }

    @Override
    public ApiConfigurator createApiConfigurator(Context context) {
        return new InsuranceApiConfigurator();
    }

    @Override
    public InputServiceConnectorFactory createInputServiceFactory() {
        // The scan factory is looked up from `ServiceLocator` each time a connector is created,
        // not once here.
        return infoService -> ServiceLocator.Companion.instance().getScanFactory().create(activity, infoService);
    }

    @Override
    public CaptureUriProvider getCaptureUriProvider() {
        return new FileUriProvider(activity);
    }

    @Override
    public ImageLoader getImageLoader() {
        // A signature from the current time gives every load a new cache key, so a file rewritten
        // at the same URI is shown anew instead of from Glide's cache.
        return (field, imageView, uri) -> Glide.with(imageView.getContext()).load(uri)
                .apply(
                        RequestOptions.signatureOf(new ObjectKey(System.currentTimeMillis()))
                )
                .into(imageView);
    }
}
