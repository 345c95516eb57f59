/*
 * Stores a Properties object in a Parcel as a count, followed by its serialized form only when the
 * count is positive. readProperties follows the same order and returns an empty Properties when
 * the count is zero.
 */
package ru.tinkoff.core.smartfields.utils;

import android.os.Parcel;

import java.util.Properties;

public class ParcelUtils {
    public static Properties readProperties(Parcel in) {
        if (in.readInt() > 0) {
            return (Properties) in.readSerializable();
        }
        return new Properties();
    }

    public static void writeProperties(Parcel out, Properties properties) {
        int count = properties != null ? properties.size() : 0;
        out.writeInt(count);
        if (count > 0) {
            out.writeSerializable(properties);
        }
    }
}
