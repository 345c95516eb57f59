/*
 * Holds a person's name, gender and optional birth date, licence, passport and address details as
 * a suggestion whose displayed value is the full name. One constructor takes only names and
 * gender. The other copies everything it can from a Subject, adding passport and addresses only
 * when the subject is a Contact. Properties have private setters, so after construction they
 * change only through the with* methods. Those methods mutate this instance and return it for
 * chaining.
 */
package ru.tinkoff.tisdk.fq.smartfield

import java.io.Serializable
import java.util.Date

import app.garvavio.suggest.AdditionalInfoSuggest

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.subject.Contact
import ru.tinkoff.tisdk.subject.FullDriverLicense
import ru.tinkoff.tisdk.subject.Subject

/**
 * Subclass of [AdditionalInfoSuggest] which contain subject's info
 */
class SubjectSuggest : AdditionalInfoSuggest, Serializable {

    /**
     * All other fields stay null unless set later through the with* methods.
     */
    constructor(lastName: String, firstName: String, middleName: String, subjectGender: Subject.Gender?)
        : super() {
        this.firstName = firstName
        this.lastName = lastName
        this.middleName = middleName
        this.subjectGender = subjectGender
    }

    constructor(subject: Subject<*, *>) : super() {
        this.firstName = subject.firstName
        this.lastName = subject.lastName
        this.middleName = subject.middleName
        this.subjectGender = subject.gender
        this.birthDate = subject.birthDate
        // Licence fields are filled only when the subject has a licence.
        val driverLicense = subject.driverLicense
        if (driverLicense != null) {

            // Only a FullDriverLicense carries the first-issue year, so other licence types leave
            // firstDriverLicenseYear null.
            if (driverLicense is FullDriverLicense) {
                firstDriverLicenseYear = driverLicense.firstYearIssueDate
            }

            driverLicenseIssueDate = driverLicense.issueDate
            driverLicenseSeriesNumber = driverLicense.seriesNumber
        }
        if (subject is Contact) {
            val passport = subject.passport
            // Passport fields stay null when the contact has no passport, and both addresses are
            // copied as they are.
            passportIssueDate = passport?.dateIssue
            passportSeriesNumber = subject.passport?.seriesAndNumber
            homeAddress = subject.homeAddress
            regAddress = subject.registeredAddress
        }
    }

    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var middleName: String? = null
        private set

    var subjectGender: Subject.Gender? = null
        private set

    var birthDate: Date? = null
        private set

    var firstDriverLicenseYear: Date? = null
        private set
    var driverLicenseIssueDate: Date? = null
        private set
    var driverLicenseSeriesNumber: String? = null
        private set
    var passportIssueDate: Date? = null
        private set
    var passportSeriesNumber: String? = null
        private set

    var homeAddress: Address? = null
        private set
    var regAddress: Address? = null
        private set

    /**
     * Returns this same instance, not a copy, so every holder of the reference sees the change.
     */
    fun withBirthDate(birthDate: Date?): SubjectSuggest {
        this.birthDate = birthDate
        return this
    }

    fun withDriverLicenseIssueDate(driverLicenseIssueDate: Date?): SubjectSuggest {
        this.driverLicenseIssueDate = driverLicenseIssueDate
        return this
    }

    fun withDriverLicenseSeriesNumber(driverLicenseSeriesNumber: String?): SubjectSuggest {
        this.driverLicenseSeriesNumber = driverLicenseSeriesNumber
        return this
    }

    fun withFirstDriverLicenseYear(firstDriverLicenseYear: Date?): SubjectSuggest {
        this.firstDriverLicenseYear = firstDriverLicenseYear
        return this
    }

    override fun getValue(): String {
        // Null name parts become empty strings, but both separating spaces are always kept. For
        // example, with only lastName set to X the result is X followed by two spaces.
        val sb = StringBuilder()
        sb.append(lastName ?: "").append(' ')
        sb.append(firstName ?: "").append(' ')
        sb.append(middleName ?: "")
        return sb.toString()
    }

    override fun toString(): String {
        // Returns the same full-name string as getValue, read through the value property.
        return value
    }
}
