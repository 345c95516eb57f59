/*
 * Immutable record of a person: full name, birth date, passport, licence, phone, email and
 * registration address, all passed as one constructor call.
 */
package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings("unused")
public class SravniRuContact {
    private final String FirstName;//Имя
    private final String LastName;///Фамилия
    private final String MiddleName;//Отчество
    private final String BirthDate;//Дата рождения
    /**
     * Passport and licence are nested objects, so a contact carries its identity documents with
     * it.
     */
    private final SravniRuPassport Passport;
    private final SravniRuLicense License;
    private final String Phone;
    private final String Email;
    private final String RegistrationAddress;

    /**
     * Stores each argument as given, with no validation, so null values pass through unchanged.
     */
    public SravniRuContact(final String FirstName,
                           final String LastName,
                           final String MiddleName,
                           final String BirthDate,
                           final SravniRuPassport Passport,
                           final SravniRuLicense License,
                           final String Phone,
                           final String Email,
                           final String RegistrationAddress) {
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.MiddleName = MiddleName;
        this.BirthDate = BirthDate;
        this.Phone = Phone;
        this.Email = Email;
        this.RegistrationAddress = RegistrationAddress;
        this.Passport = Passport;
        this.License = License;
    }
}
