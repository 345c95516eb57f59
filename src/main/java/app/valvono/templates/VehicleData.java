/*
 * Parcelable map of vehicle-document fields, built on FieldMapParcelable the same way as
 * PersonalData.
 */
package app.valvono.templates;

import android.os.Parcel;
import android.os.Parcelable;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VehicleData extends FieldMapParcelable {

    public VehicleData(Map<String, ParcelableField> fields) {
        super(fields);
    }

    public VehicleData(Parcel data) {
        super(data);
    }

    /**
     * Unparceling goes through this CREATOR, which uses the Parcel constructor above.
     */
    public static final Parcelable.Creator<VehicleData> CREATOR = new VehicleDataCreator();

    /**
     * Returns a new set on each call. "number" also appears among PersonalData's names.
     */
    public static Set<String> getFieldNames() {
        Set<String> fieldNames = new HashSet<>();
        fieldNames.add("number");
        fieldNames.add("plate");
        fieldNames.add("vin");
        return fieldNames;
    }
}
