/*
 * Lets objects write themselves into an Android Parcel and refill themselves from one. Utils puts
 * a one-byte null marker ahead of the payload.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;

public interface IParcelable {
    void writeToParcel(Parcel p);

    void fillByParcel(Parcel p);


    class Utils {
        private static final byte NULL = -1;
        private static final byte NOT_NULL = 1;

        /**
         * Writes -1 for null; otherwise writes 1 followed by the object's own data.
         */
        public static void writeToParcel(IParcelable parcelable, Parcel p) {
           if( parcelable == null ) {
                p.writeByte(NULL);
            } else {
               p.writeByte(NOT_NULL);
               parcelable.writeToParcel(p);
           }
        }

        /**
         * Consumes the marker byte, so it must be called before fillByParcel. Returns true only
         * for 1.
         */
        public static boolean checkNotNull(Parcel p) {
            return p.readByte() == NOT_NULL;
        }
    }
}
