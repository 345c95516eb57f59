/*
 * Holds a contact's phone and a name split into last, first and middle parts, which init works out
 * once from a free-text full name and then never changes. equals and hashCode use the phone and
 * the three name parts but not subjectNumber. isValid joins the parts again through getFio and
 * checks them once more.
 */
package ru.tinkoff.tisdk.casco

import java.io.Serializable

import ru.tinkoff.tisdk.subject.Phone
import ru.tinkoff.tisdk.subject.Subject

class CascoContact(
    val phone: Phone? = null,
    fio: String? = null
): Serializable {

    val subjectNumber = 1
    val lastName: String
    val firstName: String
    val middleName: String

    /**
     * A name that Subject.validateFio accepts is split by Subject.splitFio. Any other name is
     * split on single spaces: "A B" gives last "A", first "B" and middle "". A single word or
     * empty input leaves all three parts empty, and a double space yields an empty part.
     */
    init {
        val noNullFio = fio?.trim() ?: ""
        if (Subject.validateFio(noNullFio)){
            val fioParts = Subject.splitFio(noNullFio)
            lastName = fioParts[0].orEmpty()
            firstName = fioParts[1].orEmpty()
            middleName = fioParts[2].orEmpty()
        } else {
            // Not a valid full name: take up to three space-separated parts
            val fioParts = noNullFio.split(" ")
            if (fioParts.size > 1){
                lastName = fioParts[0].orEmpty()
                firstName = fioParts[1].orEmpty()
                middleName = fioParts.getOrNull(2) ?: ""
            } else {
                lastName = ""
                firstName = ""
                middleName = ""
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CascoContact

        if (phone != other.phone) return false
        if (lastName != other.lastName) return false
        if (middleName != other.middleName) return false
        if (firstName != other.firstName) return false

        return true
    }

    fun getFio() =
        listOf(lastName, firstName, middleName).joinToString(separator = " ")
            .trim()

    override fun hashCode(): Int {
        var result = phone?.hashCode() ?: 0
        result = 31 * result + lastName.hashCode()
        result = 31 * result + middleName.hashCode()
        result = 31 * result + firstName.hashCode()
        return result
    }

    fun isValid() =
        phone != null &&
                phone.isValid() &&
                Subject.validateFio(getFio())
}
