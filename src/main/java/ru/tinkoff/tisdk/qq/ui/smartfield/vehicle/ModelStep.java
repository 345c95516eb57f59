/*
 * Step that lists models of the maker picked earlier: it reads the Maker from the params inherited
 * through setValue, queries the gateway for models matching the typed text under that maker's id,
 * and wraps each as an item displaying the model name with the Model object under KEY_MODEL.
 * Requested additional info is filled per item, and results are kept unfiltered apart from
 * de-duplication.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import lombok.SneakyThrows;

import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;
import ru.tinkoff.tisdk.carreference.model.Maker;
import ru.tinkoff.tisdk.carreference.model.Model;

public class ModelStep extends BaseVehicleStep {

    ModelStep(VehicleGateway vehicleGateway, VehicleSuggestProvider vehicleSuggestProvider) {
        super(vehicleSuggestProvider, vehicleGateway);
    }

    /**
     * Copies the model's id or name for bindings whose destination is model_id or model_name,
     * keyed by the binding's source; other bindings add nothing.
     */
    private void fillAdditionalInfo(SuggestInfo info, VehiclePreqSuggestItem item) {
        List<AdditionalInfoBind> fields = info.getAdditionalInfo();
        if (!fields.isEmpty()) {
            for (AdditionalInfoBind mapping : fields) {
                final Model model = (Model) item.getParams().get(KEY_MODEL);
                if (mapping.getDestination().equals("model_id")) {
                    putAdditionalInfo(item, mapping, model.getId());
                }
                if (mapping.getDestination().equals("model_name")) {
                    putAdditionalInfo(item, mapping, model.getName());
                }
            }
        }
    }

    private VehiclePreqSuggestItem parseItem(Model model) {
        VehiclePreqSuggestItem item = VehiclePreqSuggestItem.of(model.getName());
        item.getParams().put(KEY_MODEL, model);
        return item;
    }

    @SneakyThrows
    @Override
    protected List<VehiclePreqSuggestItem> fetchItems(String query, SuggestInfo suggestInfo) throws Exception {
        List<VehiclePreqSuggestItem> items = new ArrayList<>();

        // Needs an earlier step's setValue to have run with a pick holding KEY_MAKER; otherwise
        // the null map or maker throws here and performQuery returns an empty list.
        Maker maker = (Maker) getParamsFromPrevious().get(KEY_MAKER);
        List<Model> models = getVehicleGateway().queryModels(query, maker.getId());
        for (Model model : models) {
            VehiclePreqSuggestItem item = parseItem(model);
            fillAdditionalInfo(suggestInfo, item);
            items.add(item);
        }

        return items;
    }

    @Override
    void setValue(VehiclePreqSuggestItem value) {
        super.setValue(value);
    }

    @Override
    protected void filterSuggestList(List<VehiclePreqSuggestItem> suggestList, SuggestProvider.Query query) {
        // do no filtering for model
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores the base fields only; the gateway, provider, field and step links are not read from
     * the parcel.
     */
    ModelStep(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ModelStep> CREATOR = new Parcelable.Creator<ModelStep>() {
        @Override
        public ModelStep createFromParcel(Parcel source) {
            return new ModelStep(source);
        }

        @Override
        public ModelStep[] newArray(int size) {
            return new ModelStep[size];
        }
    };
}
