/*
 * Turns a form into text and back. The form is marshalled as a Parcelable into a Parcel, and the
 * bytes are Base64-encoded with the DEFAULT flag. Reading back decodes the text, rebuilds a Form,
 * and merges it into the target form. Each call obtains its own Parcel and recycles it in finally.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;
import android.util.Base64;

import app.log.Logger;

public class StringFormParcelSerializer extends FormSerializer<String> {

    private static final String TAG = "StringFormParcelSerializer";

    public StringFormParcelSerializer(Form targetForm) {
        super(targetForm);
    }

    @Override
    public String write() {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(getTargetForm(), 0);
            byte[] bytes = parcel.marshall();
            // Any failure is logged, and the method returns null instead of a string.
            return Base64.encodeToString(bytes, 0);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        } finally {
            parcel.recycle();
        }
        return null;
    }

    @Override
    public boolean updateFormWith(String stringRepresentation) {
        // Only null input throws. Malformed text is caught below and returns false.
        if (stringRepresentation == null) {
            throw new IllegalArgumentException("String representation is null");
        }
        final Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(stringRepresentation, 0);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before reading.
            parcel.setDataPosition(0);
            final Form form = parcel.readParcelable(Form.class.getClassLoader());
            // A null result leaves the target form unchanged, yet the method still returns true.
            if (form != null) {
                getTargetForm().updateFormWith(form);
            }
        } catch (Exception e) {
            Logger.error(Form.class.getSimpleName(), "", e);
            return false;
        } finally {
            parcel.recycle();
        }
        return true;
    }

}
