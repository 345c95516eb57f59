/*
 * A package-private string suggest adapter for vehicle fields that adds nothing to its parent and
 * only passes the adapter callback to the parent constructor.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import ru.tinkoff.core.smartfields.suggest.StringSuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

class VehicleSuggestAdapter extends StringSuggestAdapter {

    VehicleSuggestAdapter(final SuggestProvider.SuggestAdapterCallback adapterCallback) {
        super(adapterCallback);
    }

}
