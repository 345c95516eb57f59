/*
 * Base for one step of a chained vehicle picker, where each step holds the item the user picked
 * and links to its neighbours. performQuery strips every step's picked text from the typed query,
 * asks the subclass's fetchItems for candidates, filters and de-duplicates them, and may auto-pick
 * a lone result on the main thread. setValue merges the params of earlier picks with its own and
 * hands the map to the next step, whose fetchItems reads it through getParamsFromPrevious. Only
 * the value, state and inherited params are parcelled.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import timber.log.Timber;

import ru.tinkoff.core.smartfields.suggest.StringSuggest;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

abstract class BaseVehicleStep implements Parcelable {

    static final String KEY_MAKER = "Maker";
    static final String KEY_MODEL = "Model";
    static final String KEY_YEAR = "Year";
    static final String KEY_AUTOBOX = "Autobox";
    static final String KEY_ENGINE = "Engine";
    static final String KEY_GEARBOX = "Gearbox";

    /**
     * Delay in milliseconds before a lone suggestion is auto-picked through the main looper in
     * performQuery.
     */
    private static final int SUGGEST_AUTO_PICK_DELAY = 100;

    private BaseVehicleStep nextStep;
    private BaseVehicleStep previousStep;

    /**
     * Merged params of earlier picks, assigned by the previous step's setValue; null until that
     * runs, and subclasses that read it expect it to be set.
     */
    private Map<String, Object> paramsFromPrevious;

    private VehicleField vehicleField;

    private VehiclePreqSuggestItem value;
    /**
     * Starts as NOT_ACTIVE and becomes ACTIVE after each performQuery that gets past the null
     * check; read and written under this object's lock.
     */
    private StepState state = StepState.NOT_ACTIVE;

    private VehicleSuggestProvider vehicleSuggestProvider;
    private VehicleGateway vehicleGateway;

    BaseVehicleStep(VehicleSuggestProvider vehicleSuggestProvider, VehicleGateway vehicleGateway) {
        this.vehicleSuggestProvider = vehicleSuggestProvider;
        this.vehicleGateway = vehicleGateway;
    }

    /**
     * Removes this step's own picked text and trims, e.g. query "Ford Focus" with value "Ford"
     * becomes "Focus".
     */
    private void cutCurrent(SuggestProvider.Query query) {
        if (getValue() != null) {
            query.query = query.query.replace(getValue().getValue(), "").trim();
        }
    }

    /**
     * Walks forward through every later step, deleting each picked value wherever it occurs and
     * trimming after each step, including steps with no value.
     */
    private void cutNext(SuggestProvider.Query query) {
        BaseVehicleStep step = getNextStep();
        if (step != null) {
            do {
                if (step.getValue() != null) {
                    query.query = query.query.replace(step.getValue().getValue(), "");
                }
                query.query = query.query.trim();
                step = step.getNextStep();
            } while (step != null);
        }
    }

    /**
     * Same as cutNext but walks backward through the earlier steps.
     */
    private void cutPrevious(SuggestProvider.Query query) {
        BaseVehicleStep step = getPreviousStep();
        if (step != null) {
            do {
                if (step.getValue() != null) {
                    query.query = query.query.replace(step.getValue().getValue(), "");
                }
                query.query = query.query.trim();
                step = step.getPreviousStep();
            } while (step != null);
        }
    }

    /**
     * Removes, in place, each item whose value equals that of an item already kept, so the first
     * occurrence wins; values are compared with StringUtilsKt.equals and cost grows with the
     * square of the list size.
     */
    private void filterDuplicates(List<VehiclePreqSuggestItem> suggestList, SuggestProvider.Query query) {
        List<VehiclePreqSuggestItem> filtered = new LinkedList<>();
        for (Iterator<VehiclePreqSuggestItem> iterator = suggestList.iterator(); iterator.hasNext(); ) {
            boolean addToFiltered = true;
            VehiclePreqSuggestItem vehiclePreqSuggestItem = iterator.next();
            for (VehiclePreqSuggestItem filteredItem : filtered) {
                if (StringUtilsKt.equals(filteredItem.getValue(), vehiclePreqSuggestItem.getValue())) {
                    addToFiltered = false;
                    // Removing through the iterator keeps the loop valid while shrinking the
                    // caller's list, which is the list performQuery returns.
                    iterator.remove();
                    break;
                }
            }

            if (addToFiltered) {
                filtered.add(vehiclePreqSuggestItem);
            }
        }
    }

    private void setParamsFromPrevious(Map<String, Object> params) {
        this.paramsFromPrevious = params;
    }

    /**
     * Drops the pick without touching the next step's inherited params, unlike setValue.
     */
    void clearValue() {
        this.value = null;
    }

    /**
     * Keeps only items whose value starts with the remaining query, case-sensitively; an empty
     * query keeps every non-null value. MakerStep, ModelStep and ModificationStep override this to
     * keep every item.
     */
    protected void filterSuggestList(List<VehiclePreqSuggestItem> suggestList, SuggestProvider.Query query) {
        Iterator<VehiclePreqSuggestItem> iterator = suggestList.iterator();
        while (iterator.hasNext()) {
            VehiclePreqSuggestItem item = iterator.next();
            if (item.getValue() == null || !item.getValue().startsWith(query.query)) {
                iterator.remove();
            }
        }
    }

    BaseVehicleStep getNextStep() {
        return nextStep;
    }

    Map<String, Object> getParamsFromPrevious() {
        return paramsFromPrevious;
    }

    BaseVehicleStep getPreviousStep() {
        return previousStep;
    }

    synchronized StepState getState() {
        return state;
    }

    VehiclePreqSuggestItem getValue() {
        return value;
    }

    VehicleField getVehicleField() {
        return vehicleField;
    }

    VehicleGateway getVehicleGateway() {
        return vehicleGateway;
    }

    /**
     * Returns suggestions for the typed text; a null query or null text yields an empty list
     * without changing state, and singlePick allows auto-picking when no text is left.
     */
    Object performQuery(SuggestProvider.Query query, boolean singlePick) {
        List<VehiclePreqSuggestItem> items;
        if (query == null || query.query == null) {
            return new ArrayList<VehiclePreqSuggestItem>();
        }

        try {
            // If the lookup or cast throws, the catch below turns it into an empty list.
            SuggestInfo info = (SuggestInfo) query.params.get(vehicleSuggestProvider.getKeySuggest());
            // strip the values of all steps from the typed text
            cutPrevious(query);
            cutNext(query);
            cutCurrent(query);

            // The subclass fetches with the text left after stripping, e.g. "BMW X5" with "BMW"
            // picked in an earlier step is fetched as "X5".
            items = fetchItems(query.query, info);

            filterSuggestList(items, query);
            filterDuplicates(items, query);

            // Applies only when the caller asked for it, stripping left no text and a field is
            // attached; two or more candidates are returned as usual.
            if (singlePick && query.query.isEmpty() && getVehicleField() != null) {
                if (items.size() == 1) {
                    // the only suggestion is picked automatically instead of being shown
                    final SuggestField field = getVehicleField().getSuggestField();
                    final VehiclePreqSuggestItem first = items.get(0);
                    // Posting instead of calling directly keeps the pick on the main thread and
                    // lets this call return its empty list first.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> field.suggestPicked(first), SUGGEST_AUTO_PICK_DELAY);
                    items = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            // Any exception from fetching or filtering is logged and becomes an empty list, and
            // the state still becomes ACTIVE.
            Timber.e(e);
            items = new ArrayList<>();
        }
        setState(StepState.ACTIVE);
        return items;
    }

    /**
     * Must return a mutable list, because filterSuggestList and filterDuplicates remove from it in
     * place.
     */
    protected abstract List<VehiclePreqSuggestItem> fetchItems(String query, SuggestInfo suggestInfo) throws Exception;

    /**
     * Stores the value's text under the binding's source key; a null value adds no entry.
     */
    protected void putAdditionalInfo(VehiclePreqSuggestItem suggestItem, AdditionalInfoBind fieldMapping, Object value) {
        if (null != value) {
            suggestItem.getAdditionalInfo().put(fieldMapping.getSource(), value.toString());
        }
    }

    void setNextStep(BaseVehicleStep nextStep) {
        this.nextStep = nextStep;
    }

    void setPreviousStep(BaseVehicleStep previousStep) {
        this.previousStep = previousStep;
    }

    synchronized void setState(StepState state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    /**
     * Records the pick and, when a next step exists, rebuilds that step's inherited params from
     * the picked params of all earlier steps plus this pick's. The walk goes backward and putAll
     * overwrites, so for a key repeated in earlier steps the farthest step's value wins, and this
     * pick's params, added last, override all. The value must be non-null whenever a next step
     * exists.
     */
    void setValue(VehiclePreqSuggestItem value) {
        this.value = value;
        BaseVehicleStep nextStep = getNextStep();
        if (nextStep != null) {
            Map<String, Object> params = new HashMap<>();
            BaseVehicleStep previousStep = this.previousStep;
            if (previousStep != null) {
                do {
                    if (previousStep.getValue() != null) {
                        params.putAll(previousStep.getValue().getParams());
                    }
                    previousStep = previousStep.previousStep;
                } while (previousStep != null);
            }
            params.putAll(value.getParams());
            nextStep.setParamsFromPrevious(params);
        }
    }

    void setVehicleField(VehicleField vehicleField) {
        this.vehicleField = vehicleField;
    }

    void setVehicleSuggestProvider(VehicleSuggestProvider vehicleSuggestProvider) {
        this.vehicleSuggestProvider = vehicleSuggestProvider;
    }

    /**
     * The order must match the Parcel constructor: value, state ordinal, then the params map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.value, flags);
        dest.writeInt(this.state.ordinal());
        dest.writeMap(paramsFromPrevious);
    }

    BaseVehicleStep(Parcel in) {
        this.value = in.readParcelable(VehiclePreqSuggestItem.class.getClassLoader());
        // The ordinal is mapped back through StepState.values(), so reordering the enum would
        // change restored states.
        this.state = StepState.values()[in.readInt()];
        this.paramsFromPrevious = in.readHashMap(getClass().getClassLoader());
    }
}
