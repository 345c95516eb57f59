package ru.tinkoff.core.scan.creditcard.model.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.tinkoff.core.valvono.model.Field;
import ru.tinkoff.core.valvono.model.document.BaseDocument;

/**
 * Класс кредитной карты.
 * <p>
 *     Класс предоставляет набор полей документа, ключи которых возвращает {@link #getFieldKeys()}
 * </p>
 */
public class CreditCard extends BaseDocument {

    public CreditCard(Parcel in) {
        super(in);
    }

    public CreditCard(Map<String, Field> fields) {
        super(fields);
    }

    /**
     * Метод для получения списка ключей полей документа
     * @return список ключей полей документа
     */
    public static Set<String> getFieldKeys() {
        // A new set is built on every call. These keys must stay equal to the strings passed to
        // getFieldValue below, so a rename has to change both places.
        Set<String> keys = new HashSet<>();
        keys.add("expiry_date");
        keys.add("name");
        keys.add("number");
        return keys;
    }

    /**
     * Same key as in getFieldKeys. What comes back for a field that was not scanned is decided by
     * getFieldValue.
     */
    public final String getExpiryDate() {
       return getFieldValue("expiry_date");
    }

    public final String getName() {
        return getFieldValue("name");
    }

    public final String getNumber() {
        return getFieldValue("number");
    }

    /**
     * Создаёт экземпляры класса из {@link Parcel}
     */
    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
