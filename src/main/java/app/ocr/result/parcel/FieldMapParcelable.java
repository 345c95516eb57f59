/*
 * Base Parcelable holding fields keyed by name, with lookups that return null for names it does
 * not hold.
 */
package app.ocr.result.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import app.ocr.result.ParcelableField;

public abstract class FieldMapParcelable implements Parcelable {
    private Map<String, ParcelableField> fieldMap;

    public ParcelableField getField(String name) {
        return fieldMap.get(name);
    }

    public String getFieldValue(final String name) {
        ParcelableField field = getField(name);
        return field == null ? null : field.getValue();
    }

    public FieldMapParcelable(Map<String, ParcelableField> fieldMap) {
        setFieldMap(fieldMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, then each field; keys are not written because the reading constructor
     * rebuilds them from each field's name.
     */
    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeInt(fieldMap.size());
        for (Map.Entry<String, ParcelableField> entry : fieldMap.entrySet()) {
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public void setFieldMap(Map<String, ParcelableField> fieldMap) {
        this.fieldMap = fieldMap;
    }

    /**
     * Reads back as many fields as the count says into a new HashMap; when two fields share a
     * name, only the later one is kept.
     */
    public FieldMapParcelable(final Parcel in) {
        int size = in.readInt();
        fieldMap = new HashMap<>();
        for (int i = 0; i < size; ++i) {
            ParcelableField field = in.readParcelable(ParcelableField.class.getClassLoader());
            fieldMap.put(field.getName(), field);
        }
    }
}
