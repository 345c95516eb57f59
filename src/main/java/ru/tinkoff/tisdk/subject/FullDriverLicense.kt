/*
 * Extends the partial license with the date of the first license year, which takes part in
 * equality and hashing and must be present for the license to be valid.
 */
package ru.tinkoff.tisdk.subject

import java.util.Date

/**
 * FullDriverLicense
 */
class FullDriverLicense(seriesNumber: String?, issueDate: Date?, val firstYearIssueDate: Date?)
    : PartialDriverLicense(seriesNumber, issueDate) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FullDriverLicense

        if (firstYearIssueDate != other.firstYearIssueDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (firstYearIssueDate?.hashCode() ?: 0)
        return result
    }

    /**
     * Here the first-year date only has to be non-null; its year limits are checked by
     * Driver.validateFirstYearIssueLicense.
     */
    override fun isValid(): Boolean {
        return super.isValid() && firstYearIssueDate != null
    }
}
