/*
 * Holds a contact's name and phone number for contact filtering, exposing both through the
 * FilterableContact getters. Identity rests on the phone number alone: equals and hashCode ignore
 * the name and the formatted number, so two entries with different names but the same number count
 * as one in sets and maps.
 */
package ru.tinkoff.core.smartfields.model;

import android.text.TextUtils;

import java.io.Serializable;

import ru.tinkoff.core.smartfields.data.FilterableContact;

public class ContactInfo implements Serializable, FilterableContact {

    private final String name;
    private String phoneNumber;
    /**
     * Filled in separately through its setter; it takes no part in equality, hashing or toString.
     */
    private String formattedNormalizedNumber;

    public ContactInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactInfo that = (ContactInfo) o;

        // Compares only phone numbers, null-safely, so two contacts that both have a null number
        // are equal.
        return TextUtils.equals(phoneNumber, that.phoneNumber);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the phone number only, with 0 for a null number; changing the
        // number through setPhoneNumber while the object sits in a HashSet or HashMap leaves it
        // filed under the old hash.
        return phoneNumber != null ? phoneNumber.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ContactInfo{" +
                "name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    @Override
    public String getContactName() {
        return getName();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getContactPhoneNumber() {
        return getPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFormattedNormalizedNumber() {
        return formattedNormalizedNumber;
    }

    public void setFormattedNormalizedNumber(String formattedNormalizedNumber) {
        this.formattedNormalizedNumber = formattedNormalizedNumber;
    }


}
