/*
 * Holds a parcelable map of named fields for a person. It is built either from a field map or from
 * a Parcel through FieldMapParcelable, and CREATOR lets Android rebuild instances from a parcel.
 */
package app.session.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

public class PersonData extends FieldMapParcelable {
    public static final Parcelable.Creator<PersonData> CREATOR = new PersonDataCreator();

    public PersonData(Parcel parcel) {
        super(parcel);
    }

    /**
     * Builds a new mutable set on every call, so a caller may change it without affecting other
     * callers.
     */
    public static Set<String> requiredFieldNames() {
        Set<String> fields = new HashSet<>();
        fields.add("surname");
        fields.add("name");
        fields.add("patronymic");
        fields.add("birth_date");
        fields.add("number");

        return fields;
    }

    public PersonData(Map<String, ParcelableField> fields) {
        super(fields);
    }
}
