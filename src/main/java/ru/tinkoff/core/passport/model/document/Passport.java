package ru.tinkoff.core.passport.model.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.tinkoff.core.valvono.model.Field;
import ru.tinkoff.core.valvono.model.document.BaseDocument;

/**
 * Класс паспорта.
 * <p>
 *     Класс предоставляет набор полей документа, ключи которых возвращает {@link #getFieldKeys()}
 * </p>
 */
public class Passport extends BaseDocument {

    public Passport(Parcel in) {
        super(in);
    }

    public Passport(Map<String, Field> fields) {
        super(fields);
    }

    /**
     * Метод для получения списка ключей полей документа
     * @return список ключей полей документа
     */
    public static Set<String> getFieldKeys() {
        // A new set is built on every call, so a caller may add or remove keys without affecting
        // other callers or later calls.
        Set<String> keys = new HashSet<>();
        keys.add("authority");
        keys.add("authority_code");
        keys.add("birthdate");
        keys.add("birthplace");
        keys.add("gender");
        keys.add("issue_date");
        keys.add("mrz_line1");
        keys.add("mrz_line2");
        keys.add("name");
        keys.add("number");
        keys.add("patronymic");
        keys.add("series");
        keys.add("surname");
        return keys;
    }

    /**
     * Создаёт экземпляры класса из {@link Parcel}
     */
    public static final Parcelable.Creator<Passport> CREATOR = new Parcelable.Creator<Passport>() {
        @Override
        public Passport createFromParcel(Parcel in) {
            // Reading is left entirely to BaseDocument's Parcel constructor, so the layout is
            // whatever BaseDocument writes.
            return new Passport(in);
        }

        @Override
        public Passport[] newArray(int size) {
            return new Passport[size];
        }
    };
}
