/*
 * Holds an ID card's recognized fields as a Parcelable field map, built the same two ways as
 * ForeignPassportData but with its own creator and a 13-name key set.
 */
package app.valvono.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IdCardData extends FieldMapParcelable {

    /**
     * Creator for {@link IdCardData}
     */
    public static final Parcelable.Creator<IdCardData> CREATOR = new IdCardDataCreator();

    public IdCardData(Map<String, ParcelableField> fieldMap) {
        super(fieldMap);
    }

    public IdCardData(Parcel in) {
        super(in);
    }

    /**
     * Returns a new mutable HashSet on each call. Unlike the passport set it has gender and the
     * two raw MRZ lines as keys, and no parsed _mrz fields.
     */
    public static Set<String> getIdCardKeys() {
        Set<String> set = new HashSet<>();
        set.add("authority");
        set.add("authority_code");
        set.add("birthdate");
        set.add("birthplace");
        set.add("gender");
        set.add("issue_date");
        set.add("mrz_line1");
        set.add("mrz_line2");
        set.add("name");
        set.add("number");
        set.add("patronymic");
        set.add("series");
        set.add("surname");

        return set;
    }
}
