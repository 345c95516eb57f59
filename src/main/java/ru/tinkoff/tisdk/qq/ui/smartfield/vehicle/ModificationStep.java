/*
 * Step that offers one part of a car modification, chosen by its Mode: automatic box, engine or
 * gearbox. It loads the modifications for the model and year inherited from earlier picks, through
 * a ModificationsCache when one is set, drops those that conflict with parts already picked, and
 * turns each remaining one into an item named after the mode's part. Additional info for that part
 * is filled from the suggest config, and the mode is parcelled after the base fields so a restored
 * step keeps its role.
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
import ru.tinkoff.tisdk.carreference.model.Autobox;
import ru.tinkoff.tisdk.carreference.model.Engine;
import ru.tinkoff.tisdk.carreference.model.Gearbox;
import ru.tinkoff.tisdk.carreference.model.Model;
import ru.tinkoff.tisdk.carreference.model.Modification;
import ru.tinkoff.tisdk.carreference.model.ModificationsCache;
import ru.tinkoff.tisdk.carreference.model.Year;

public class ModificationStep extends BaseVehicleStep {
    /**
     * Selects which part of a Modification an item displays and which key stores it: AutoBox uses
     * KEY_AUTOBOX, Engine uses KEY_ENGINE and GearBox uses KEY_GEARBOX.
     */
    enum Mode {
        AutoBox, Engine, GearBox
    }

    /**
     * Optional; while null every fetch goes straight to the gateway.
     */
    private ModificationsCache cache;
    /**
     * Fixed at construction or read back from the parcel.
     */
    private final Mode mode;

    ModificationStep(VehicleGateway vehicleGateway, VehicleSuggestProvider vehicleSuggestProvider, Mode mode) {
        super(vehicleSuggestProvider, vehicleGateway);
        this.mode = mode;
    }

    /**
     * Reads the part object for this mode and copies its id or name for the matching destinations,
     * e.g. kpp_id and kpp_name in GearBox mode; bindings named for other modes add nothing.
     */
    private void fillAdditionalInfo(SuggestInfo info, VehiclePreqSuggestItem item) {
        List<AdditionalInfoBind> fields = info.getAdditionalInfo();
        if (!fields.isEmpty()) {
            for (AdditionalInfoBind mapping : fields) {
                switch (mode) {
                    case AutoBox:
                        Autobox autobox = (Autobox) item.getParams().get(KEY_AUTOBOX);
                        if (mapping.getDestination().equals("auto_box_id")) {
                            putAdditionalInfo(item, mapping, autobox.getId());
                        }
                        if (mapping.getDestination().equals("auto_box_name")) {
                            putAdditionalInfo(item, mapping, autobox.getName());
                        }
                        break;
                    case Engine:
                        Engine engine = (Engine) item.getParams().get(KEY_ENGINE);
                        if (mapping.getDestination().equals("engine_id")) {
                            putAdditionalInfo(item, mapping, engine.getId());
                        }
                        if (mapping.getDestination().equals("engine_name")) {
                            putAdditionalInfo(item, mapping, engine.getName());
                        }
                        break;
                    case GearBox:
                        Gearbox gearBox = (Gearbox) item.getParams().get(KEY_GEARBOX);
                        if (mapping.getDestination().equals("kpp_id")) {
                            putAdditionalInfo(item, mapping, gearBox.getId());
                        }
                        if (mapping.getDestination().equals("kpp_name")) {
                            putAdditionalInfo(item, mapping, gearBox.getName());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Builds the item directly, with the part's name as its value; modifications sharing a part
     * give equal values, e.g. two with engine "2.0" give two items of which filterDuplicates keeps
     * the first.
     */
    private VehiclePreqSuggestItem parseItem(Modification modification) {
        VehiclePreqSuggestItem item = new VehiclePreqSuggestItem();
        switch (mode) {
            case AutoBox:
                item.setValue(modification.getAutobox().getName());
                item.getParams().put(KEY_AUTOBOX, modification.getAutobox());
                break;
            case Engine:
                item.setValue(modification.getEngine().getName());
                item.getParams().put(KEY_ENGINE, modification.getEngine());
                break;
            case GearBox:
                item.setValue(modification.getGearbox().getName());
                item.getParams().put(KEY_GEARBOX, modification.getGearbox());
                break;
        }
        return item;
    }

    @SneakyThrows
    @Override
    protected List<VehiclePreqSuggestItem> fetchItems(String query, SuggestInfo suggestInfo) throws Exception {
        List<VehiclePreqSuggestItem> items = new ArrayList<>();

        // Model and year must come from earlier picks; without them the lookups below throw and
        // performQuery returns an empty list.
        Model model = (Model) getParamsFromPrevious().get(KEY_MODEL);
        Year year = (Year) getParamsFromPrevious().get(KEY_YEAR);

        // Parts picked in earlier steps; a null one places no constraint on the list.
        Autobox selectedAutobox = (Autobox) getParamsFromPrevious().get(KEY_AUTOBOX);
        Engine selectedEngine = (Engine) getParamsFromPrevious().get(KEY_ENGINE);
        Gearbox selectedGearbox = (Gearbox) getParamsFromPrevious().get(KEY_GEARBOX);

        List<Modification> modifications;
        // With a cache, invalidateModifications is called with the current model id and year
        // before reading, and the gateway is queried and its result stored only when the cache
        // returns null.
        if (cache != null) {
            cache.invalidateModifications(model.getId(), year.getIntValue());
            modifications = cache.getModifications();
            if (modifications == null) {
                modifications = getVehicleGateway().queryModifications(model.getId(), year.getIntValue());
                cache.cacheModifications(modifications, model.getId(), year.getIntValue());
            }
        } else {
            modifications = getVehicleGateway().queryModifications(model.getId(), year.getIntValue());
        }

        // For example, with engine id 5 picked earlier, a modification whose engine id is 7 is
        // skipped whatever its boxes are; each condition applies only when its part was picked.
        for (Modification modification : modifications) {
            // skip modifications that contradict parts already chosen in other steps
            if (selectedAutobox != null && !selectedAutobox.getId().equals(modification.getAutobox().getId())
                    || selectedEngine != null && !selectedEngine.getId().equals(modification.getEngine().getId())
                    || selectedGearbox != null && !selectedGearbox.getId().equals(modification.getGearbox().getId())) {
                continue;
            }

            VehiclePreqSuggestItem item = parseItem(modification);
            fillAdditionalInfo(suggestInfo, item);
            items.add(item);
        }
        return items;
    }

    /**
     * Must be called before performQuery for the cache to be used; after parcelling it is null
     * again.
     */
    public void setCache(ModificationsCache cache) {
        this.cache = cache;
    }

    @Override
    void setPreviousStep(BaseVehicleStep previousStep) {
        super.setPreviousStep(previousStep);
    }

    @Override
    protected void filterSuggestList(List<VehiclePreqSuggestItem> suggestList, SuggestProvider.Query query) {
        // do no filtering for modification
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The mode goes after the base fields, matching the Parcel constructor, which reads it after
     * super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.mode);
    }

    ModificationStep(Parcel in) {
        super(in);
        this.mode = (Mode) in.readSerializable();
    }

    public static final Parcelable.Creator<ModificationStep> CREATOR = new Parcelable.Creator<ModificationStep>() {
        @Override
        public ModificationStep createFromParcel(Parcel source) {
            return new ModificationStep(source);
        }

        @Override
        public ModificationStep[] newArray(int size) {
            return new ModificationStep[size];
        }
    };
}
