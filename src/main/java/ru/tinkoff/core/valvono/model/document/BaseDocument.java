/*
 * Abstract base for a recognised document. It holds the document's fields in a map keyed by name
 * and parcels them as a count followed by each Field in turn. getFieldValue looks up a single
 * value by field name.
 */
package ru.tinkoff.core.valvono.model.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.valvono.model.Field;

/**
 * Класс для описания распознанного документа
 */
public abstract class BaseDocument implements Parcelable {

    private Map<String, Field> fields;

    public BaseDocument(Map<String, Field> fields) {
        this.fields = fields;
    }

    public BaseDocument(Parcel in) {

        int dataSize = in.readInt();

        fields = new HashMap<String, Field>();

        for (int i = 0; i < dataSize; i++) {
            Field field = in.readParcelable(Field.class.getClassLoader());
            // Entries are re-keyed by Field.name on reading, so if two fields share a name, only
            // the last one read is kept.
            fields.put(field.name, field);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The count is written first so the reading constructor knows how many Field entries
        // follow. The map keys themselves are not written.
        parcel.writeInt(fields.size());

        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            parcel.writeParcelable(entry.getValue(), i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getFieldValue(String name) {
        Field f = fields.get(name);
        // Returns null both for an unknown name and for a field whose value is null.
        return f == null ? null : f.value;
    }
}
