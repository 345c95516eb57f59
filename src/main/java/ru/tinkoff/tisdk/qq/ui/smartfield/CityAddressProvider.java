/*
 * Configures an AddressProvider whose lookups span from the city bound down to the settlement
 * bound, reusing the given configuration and executor; IDENTIFIER holds the key qq_address.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import ru.tinkoff.tisdk.common.AddressProvider;

public class CityAddressProvider extends AddressProvider {
    public static final String IDENTIFIER = "qq_address";

    public CityAddressProvider(ApiConfigurator configuration, GarvaVioRequestExecutor executor) {
        super(configuration, executor);

        setFromBound("city");
        setToBound("settlement");
    }
}
