/*
 * Holds one contact of a KASKO request: the three name parts and a phone, all final and set only
 * by the constructor.
 */
package ru.tinkoff.tisdk.gateway.model;

/**
 * The contact of a KASKO request.
 */
public class GCascoContact {

    private final String FirstName;
    private final String LastName;
    private final String MiddleName;
    private final String Phone;

    public GCascoContact(String firstName, String lastName, String middleName, String phone) {
        FirstName = firstName;
        LastName = lastName;
        MiddleName = middleName;
        Phone = phone;
    }
}
