/*
 * Converts a Form to and from raw bytes through Android Parcel marshalling. write stores the
 * target form in a Parcel as a Parcelable and returns the marshalled bytes. updateFormWith
 * unmarshalls such bytes, reads the Form back and merges it into the target form. Failures are
 * logged and returned as false or null, and only a null wrapper throws.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;

import app.log.Logger;

public class ByteFormSerializer extends FormSerializer<ByteFormSerializer.ByteArray> {
    private static final String TAG = "ByteFormSerializer";

    public static class ByteArray {
        byte[] byteArray;

        public ByteArray(byte[] byteArray) {
            this.byteArray = byteArray;
        }

        public byte[] getByteArray() {
            return this.byteArray;
        }
    }

    public ByteFormSerializer(Form form) {
        super(form);
    }

    @Override
    public boolean updateFormWith(ByteArray byteForm) {
        if (byteForm == null) {
            throw new IllegalArgumentException("Byte representation is null");
        }
        Parcel parcel = Parcel.obtain();
        try {
            try {
                byte[] byteArray = byteForm.getByteArray();
                parcel.unmarshall(byteForm.getByteArray(), 0, byteArray.length);
                // The parcel must be rewound after unmarshall, otherwise reading would start past
                // the data just loaded.
                parcel.setDataPosition(0);
                Form form = (Form) parcel.readParcelable(Form.class.getClassLoader());
                if (form != null) {
                    getTargetForm().updateFormWith(form);
                }
                // A parcel holding a null Form still counts as success and leaves the target
                // unchanged.
                return true;
            } catch (Exception exc) {
                Logger.error(TAG, "", exc);
                return false;
            }
        } finally {
            // The pooled Parcel is recycled on every path, including the returns inside both try
            // blocks.
            parcel.recycle();
        }
    }

    @Override
    public ByteArray write() {
        Parcel parcel = Parcel.obtain();
        try {
            try {
                parcel.writeParcelable(getTargetForm(), 0);
                return new ByteArray(parcel.marshall());
            } catch (Exception exc) {
                Logger.error(TAG, "", exc);
                return null;
            }
        } finally {
            parcel.recycle();
        }
    }
}
