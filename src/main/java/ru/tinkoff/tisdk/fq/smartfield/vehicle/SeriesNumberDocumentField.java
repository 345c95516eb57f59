/*
 * Holds one entered document number and also copies it into the sts or pts slot, depending on
 * which type the sibling type field has selected. Both slots go through parcels and merges along
 * with the parent's state.
 */
package ru.tinkoff.tisdk.fq.smartfield.vehicle;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;

public class SeriesNumberDocumentField extends PreqStringSmartField {

    public static final String FIELD_TYPE = "series_number_document";

    private String stsValue;
    private String ptsValue;

    @Override
    public void fillByParcel(Parcel data) {
        // Reads the two slots after the parent's data, in the same order that writeToParcel writes
        // them. Changing either order would misalign the strings.
        super.fillByParcel(data);
        stsValue = data.readString();
        ptsValue = data.readString();
    }

    public String getPtsValue() {
        return ptsValue;
    }

    public String getStsValue() {
        return stsValue;
    }

    @Override
    public boolean mergeWith(SmartField<String> source) {
        // The slots are copied only from a source of this class. The parent's merge result is
        // returned whatever happens to them.
        boolean result = super.mergeWith(source);
        if (source instanceof SeriesNumberDocumentField) {
            this.stsValue = ((SeriesNumberDocumentField) source).stsValue;
            this.ptsValue = ((SeriesNumberDocumentField) source).ptsValue;
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest) {
        super.writeToParcel(dest);
        dest.writeString(stsValue);
        dest.writeString(ptsValue);
    }

    @Override
    protected void onNewValue(String value) {
        super.onNewValue(value);

        // Looks up the type field by its fixed id. A missing field throws IllegalStateException,
        // and a field of another class fails the cast.
        TypeDocumentVehicleField typeField = (TypeDocumentVehicleField) getForm().findFieldById(0, "type_of_document_ts");
        if (typeField == null) {
            throw new IllegalStateException();
        }

        // The two checks are independent, so if both types report selected, both slots get the
        // value.
        if (typeField.isPtsSelected()) {
            ptsValue = value;
        }
        if (typeField.isStsSelected()) {
            stsValue = value;
        }
    }
}
