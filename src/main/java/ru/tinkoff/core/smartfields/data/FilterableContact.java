/*
 * Supplies the name and phone number that ContactsComparator ranks contacts by.
 */
package ru.tinkoff.core.smartfields.data;

public interface FilterableContact {

    String getContactName();

    String getContactPhoneNumber();

}
