/*
 * Deep-copies a list of fields by wrapping them in a temporary Form, writing it to a Parcel and
 * reading it back, then returning the copy's base fields.
 */
package ru.tinkoff.core.smartfields.api;

import android.os.Parcel;

import java.util.List;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;

public final class FormUtils {

    public static List<SmartField<?>> copyFields(List<SmartField<?>>fields, SmartFieldFactory factory) {
        Form newForm = new Form(factory);

        newForm.addAllFields(fields);

        Parcel parcel = Parcel.obtain();
        int initialPosition = parcel.dataPosition();
        parcel.writeParcelable(newForm, 0);
        // Rewinds to where writing began so the read starts at the written Form.
        parcel.setDataPosition(initialPosition);

        Form copy = parcel.readParcelable(Form.class.getClassLoader());
        parcel.recycle();

        return copy.getBaseFields();
    }

}
