/*
 * Holds the recognized fields of a foreign passport as a Parcelable map from field name to
 * ParcelableField. It is built from a map, or from a Parcel through CREATOR, and lists the 23
 * field names this document type uses.
 */
package app.valvono.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ForeignPassportData extends FieldMapParcelable {

    /**
     * Creator for {@link ForeignPassportData}
     */
    public static final Parcelable.Creator<ForeignPassportData> CREATOR = new ForeignPassportDataCreator();

    public ForeignPassportData(Map<String, ParcelableField> fieldMap) {
        super(fieldMap);
    }

    /**
     * Read side of parceling: ForeignPassportDataCreator calls this when Android rebuilds the
     * object from a Parcel.
     */
    public ForeignPassportData(Parcel in) {
        super(in);
    }

    /**
     * Builds a fresh HashSet on each call, so a caller may change it without affecting later
     * calls. Iteration order does not follow add order, and birthdate and birth_date are separate
     * keys.
     */
    public static  Set<String> getForeignPassportKeys() {
        Set<String> set = new HashSet<>();
        set.add("authority");
        set.add("birthdate");
        set.add("birth_place");
        set.add("gnationality_mrzender");
        set.add("birth_date_mrz_formatted");
        set.add("name_mrz");
        set.add("number");
        set.add("name_and_patronymic");
        set.add("birth_date");
        set.add("surname");
        set.add("surname_mrz");
        set.add("number_mrz");
        set.add("birth_date_mrz");
        set.add("gender_mrz");
        set.add("issue_date");
        set.add("nationality_mrz");
        set.add("expiry_date_mrz_formatted");
        set.add("expiry_date_mrz");
        set.add("expiry_date");
        set.add("full_mrz");
        set.add("name");
        set.add("patronymic");
        set.add("series");

        return set;
    }
}
