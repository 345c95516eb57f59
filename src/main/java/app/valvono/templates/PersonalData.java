/*
 * Parcelable map of recognized personal-document fields. FieldMapParcelable handles the parceling,
 * and getFieldNames supplies the field names to keep.
 */
package app.valvono.templates;

import android.os.Parcel;
import android.os.Parcelable;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PersonalData extends FieldMapParcelable {

    public PersonalData(Map<String, ParcelableField> fields) {
        super(fields);
    }

    public PersonalData(Parcel data) {
        super(data);
    }

    /**
     * Android reads this static CREATOR when unparceling. It rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PersonalData> CREATOR = new PersonalDataCreator();

    /**
     * Builds a new mutable set on each call, so callers may change it. Its type fits the filter
     * parameters of RecognitionFields.
     */
    public static Set<String> getFieldNames() {
        Set<String> fieldNames = new HashSet<>();
        fieldNames.add("surname");
        fieldNames.add("name");
        fieldNames.add("patronymic");
        fieldNames.add("name_and_patronymic");
        fieldNames.add("birth_date");
        fieldNames.add("issue_date");
        fieldNames.add("expiry_date");
        fieldNames.add("number");
        fieldNames.add("residence");
        fieldNames.add("authority");
        fieldNames.add("birth_place");
        return fieldNames;
    }
}
