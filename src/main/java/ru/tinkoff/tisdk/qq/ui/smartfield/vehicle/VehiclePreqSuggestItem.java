/*
 * A suggestion item that carries a main value, an optional production value, a map of typed
 * parameters and its base class's additional info, and can pass through a Parcel. The of factories
 * build an item from a single value, or from a pair whose first element becomes the value and
 * whose second becomes the production value. Writing and reading keep the same field order, so an
 * item survives being passed between Android components.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.Map;

import app.garvavio.suggest.AdditionalInfoSuggest;

public class VehiclePreqSuggestItem extends AdditionalInfoSuggest implements Parcelable {
    /**
     * getParams returns this map itself rather than a copy, and callers fill it directly; for
     * example, YearStep stores the Year object under the key Year.
     */
    private final Map<String, Object> params = new HashMap<>();
    private String productionValue;
    public VehiclePreqSuggestItem() {
    }

    public static VehiclePreqSuggestItem of(String mainValue) {
        VehiclePreqSuggestItem item = new VehiclePreqSuggestItem();
        item.setValue(mainValue);
        return item;
    }

    public static VehiclePreqSuggestItem of(Pair<String, String> values) {
        VehiclePreqSuggestItem item = new VehiclePreqSuggestItem();
        item.setValue(values.first);
        item.setProductionValue(values.second);
        return item;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getProductionValue() {
        return productionValue;
    }

    public void setProductionValue(String productionValue) {
        this.productionValue = productionValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is productionValue, params, additional info, then value, and the Parcel
        // constructor reads in exactly that order, so changing one side alone breaks the restore.
        dest.writeString(this.productionValue);
        dest.writeMap(this.params);
        dest.writeMap(this.getAdditionalInfo());
        dest.writeString(this.getValue());
    }

    protected VehiclePreqSuggestItem(Parcel in) {
        this.productionValue = in.readString();
        // Reads into the already created final map, using this class's loader for the stored
        // values.
        in.readMap(this.params, VehiclePreqSuggestItem.class.getClassLoader());
        // Additional info is always restored as an ArrayMap, whatever map type was written.
        ArrayMap<String, String> additionalInfo = new ArrayMap<>();
        in.readMap(additionalInfo, VehiclePreqSuggestItem.class.getClassLoader());
        this.setAdditionalInfo(additionalInfo);
        this.setValue(in.readString());
    }

    public static final Parcelable.Creator<VehiclePreqSuggestItem> CREATOR = new Parcelable.Creator<VehiclePreqSuggestItem>() {
        @Override
        public VehiclePreqSuggestItem createFromParcel(Parcel source) {
            return new VehiclePreqSuggestItem(source);
        }

        @Override
        public VehiclePreqSuggestItem[] newArray(int size) {
            return new VehiclePreqSuggestItem[size];
        }
    };
}
