/*
 * Stores the three parts of a person's name as public mutable fields and joins them into one
 * string in last, first, middle order. equals and hashCode compare all three parts null-safely,
 * fieldsAreNull reports whether every part is null or empty, and toString delegates to toFioString
 * with a single space as delimiter.
 */
package ru.tinkoff.core.smartfields.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FullName implements Serializable {
    public String firstName;
    public String middleName;
    public String lastName;

    public FullName() {
    }

    public FullName(String firstName, String middleName, String lastName) {
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FullName fullName = (FullName) o;

        // Each part must match, with null equal only to null.
        if (firstName != null ? !firstName.equals(fullName.firstName) : fullName.firstName != null)
            return false;
        if (middleName != null ? !middleName.equals(fullName.middleName) : fullName.middleName != null)
            return false;
        return !(lastName != null ? !lastName.equals(fullName.lastName) : fullName.lastName != null);

    }

    @Override
    public int hashCode() {
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (middleName != null ? middleName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        return result;
    }

    /**
     * Returns true for empty strings as well as null, since TextUtils.isEmpty covers both.
     */
    public boolean fieldsAreNull() {
        return TextUtils.isEmpty(firstName) && TextUtils.isEmpty(middleName) &&
                TextUtils.isEmpty(lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * Skips null parts but keeps empty ones, so an empty part still leaves an extra delimiter in
     * the result. Example: lastName "Ivanov", firstName "Ivan", middleName null and delimiter ", "
     * build "Ivanov, Ivan, ", which is trimmed to "Ivanov, Ivan".
     */
    public String toFioString(String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{lastName, firstName, middleName}) {
            if (part != null) {
                builder.append(part).append(delimiter);
            }
        }
        if (builder.length() > 0) {
            // String.valueOf matches how append wrote the delimiter, so a null delimiter, appended
            // as "null", is also trimmed by its four characters.
            builder.setLength(builder.length() - String.valueOf(delimiter).length()); // убираем последний разделитель
        }

        return builder.toString();
    }

    public String toFioString() {
        return toFioString(" ");
    }

    @Override
    public String toString() {
        return toFioString();
    }


}
