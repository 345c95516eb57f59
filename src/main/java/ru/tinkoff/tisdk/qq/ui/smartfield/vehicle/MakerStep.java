/*
 * Vehicle step that needs nothing from earlier picks: it fetches makers from the gateway for the
 * typed text, wraps each as an item displaying the maker's name with the Maker object under
 * KEY_MAKER, and fills the additional info requested by the suggest config. Its picked item's
 * params reach the next step through BaseVehicleStep.setValue, and local filtering is switched off
 * so only de-duplication applies.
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

public class MakerStep extends BaseVehicleStep {

    MakerStep(VehicleGateway vehicleGateway, VehicleSuggestProvider vehicleSuggestProvider) {
        super(vehicleSuggestProvider, vehicleGateway);
    }

    /**
     * For each binding whose destination is maker_id or maker_name, copies the maker's id or name
     * into the item's additional info under the binding's source key; other destinations add
     * nothing.
     */
    private void fillAdditionalInfo(SuggestInfo info, VehiclePreqSuggestItem item) {
        List<AdditionalInfoBind> fields = info.getAdditionalInfo();
        if (!fields.isEmpty()) {
            for (AdditionalInfoBind mapping : fields) {
                final Maker maker = (Maker) item.getParams().get(KEY_MAKER);
                if (mapping.getDestination().equals("maker_id")) {
                    putAdditionalInfo(item, mapping, maker.getId());
                }
                if (mapping.getDestination().equals("maker_name")) {
                    putAdditionalInfo(item, mapping, maker.getName());
                }
            }
        }
    }

    private VehiclePreqSuggestItem parseItem(Maker maker) {
        VehiclePreqSuggestItem item = VehiclePreqSuggestItem.of(maker.getName());
        item.getParams().put(KEY_MAKER, maker);
        return item;
    }

    @SneakyThrows
    @Override
    protected List<VehiclePreqSuggestItem> fetchItems(String query, SuggestInfo suggestInfo) throws Exception {
        List<VehiclePreqSuggestItem> items = new ArrayList<>();
        // The gateway receives the text left after other steps' picks were stripped; its results
        // are kept unfiltered and only de-duplicated by name.
        List<Maker> makers = getVehicleGateway().queryMakers(query);
        for (Maker maker : makers) {
            final VehiclePreqSuggestItem item = parseItem(maker);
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
        // do no filtering for maker
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores the base fields only; the gateway, provider, field and step links are not read from
     * the parcel.
     */
    MakerStep(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MakerStep> CREATOR = new Parcelable.Creator<MakerStep>() {
        @Override
        public MakerStep createFromParcel(Parcel source) {
            return new MakerStep(source);
        }

        @Override
        public MakerStep[] newArray(int size) {
            return new MakerStep[size];
        }
    };
}
