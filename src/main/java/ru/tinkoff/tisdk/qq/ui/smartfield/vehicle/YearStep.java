/*
 * A vehicle selection step that offers production years for the model picked in an earlier step.
 * fetchItems reads the Model from the previous step's params, loads that model's years from the
 * gateway and caches them per model id. Each Year becomes a suggest item whose text is the year's
 * string form and whose params hold the Year itself. When the suggest info maps a field to
 * vehicle_year, that Year is also put into the item's additional info.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;
import ru.tinkoff.tisdk.carreference.model.Model;
import ru.tinkoff.tisdk.carreference.model.Year;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class YearStep extends BaseVehicleStep {

    /**
     * Cache for the last queried model; the Parcel constructor does not restore it, so a restored
     * step queries again on its first fetch.
     */
    private List<Year> cachedItems;
    private String cachedModelId;

    YearStep(VehicleGateway vehicleGateway, VehicleSuggestProvider vehicleSuggestProvider) {
        super(vehicleSuggestProvider, vehicleGateway);
    }

    @SneakyThrows
    @Override
    protected List<VehiclePreqSuggestItem> fetchItems(String query, SuggestInfo additionalInfo) throws Exception {
        List<VehiclePreqSuggestItem> suggestItems = new ArrayList<>();
        // Expects the previous step to have stored a Model under the key Model; if the entry is
        // missing, modelParam is null and the id lookup below throws.
        Model modelParam = (Model) getParamsFromPrevious().get("Model");
        // years are re-queried only when the selected model changes
        if (cachedItems == null || !StringUtilsKt.equals(cachedModelId, modelParam.getId())) {
            cachedItems = getVehicleGateway().queryYears(modelParam.getId());
            cachedModelId = modelParam.getId();
        }
        for (Year year : cachedItems) {
            VehiclePreqSuggestItem item = parseItem(year);
            // The same mappings are applied to every item, and each item gets its own Year.
            fillAdditionalInfo(additionalInfo, item);
            suggestItems.add(item);
        }

        return suggestItems;
    }

    private void fillAdditionalInfo(SuggestInfo additionalInfo, VehiclePreqSuggestItem item) {
        List<AdditionalInfoBind> fieldMappings = additionalInfo.getAdditionalInfo();
        if (!fieldMappings.isEmpty()) {
            for (AdditionalInfoBind fieldMapping : fieldMappings) {
                // Only mappings that target vehicle_year are filled, and the value put is the Year
                // that parseItem stored, so parseItem must run before this.
                if (fieldMapping.getDestination().equals("vehicle_year")) {
                    putAdditionalInfo(item, fieldMapping, item.getParams().get("Year"));
                }
            }
        }
    }

    private VehiclePreqSuggestItem parseItem(Year year) {
        VehiclePreqSuggestItem item = VehiclePreqSuggestItem.of(year.toString());
        item.getParams().put("Year", year);
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    YearStep(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<YearStep> CREATOR = new Parcelable.Creator<YearStep>() {
        @Override
        public YearStep createFromParcel(Parcel source) {
            return new YearStep(source);
        }

        @Override
        public YearStep[] newArray(int size) {
            return new YearStep[size];
        }
    };
}
