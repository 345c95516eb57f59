/*
 * Gson model of a person's details. Every field is a nullable string except photo, which is a
 * nullable list of LightBlob, and absent keys stay null.
 */
package me.gardavia.model.person

import com.google.gson.annotations.SerializedName
import me.gardavia.domain.sync.LightBlob

/**
 * Each property maps to the JSON key of the same name. Fields with an En suffix are separate keys
 * with no link to their unsuffixed pair in this code, and birthDate and birthYear are kept as raw
 * strings without parsing.
 */
class PersonDetails(
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("firstNameEn")
    val firstNameEn: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("lastNameEn")
    val lastNameEn: String? = null,
    @SerializedName("middleName")
    val middleName: String? = null,
    @SerializedName("middleNameEn")
    val middleNameEn: String? = null,
    @SerializedName("birthDate")
    val birthDate: String? = null,
    @SerializedName("birthYear")
    val birthYear: String? = null,
    @SerializedName("birthPlace")
    val birthPlace: String? = null,
    @SerializedName("birthPlaceEn")
    val birthPlaceEn: String? = null,
    @SerializedName("photo")
    val photo: List<LightBlob>? = null,
    @SerializedName("livePlace")
    val livePlace: String? = null,
    @SerializedName("livePlaceEn")
    val livePlaceEn: String? = null,
    @SerializedName("citizenshipCountryCode")
    val citizenshipCountryCode: String? = null,
    @SerializedName("lastNameAfterMarriage")
    val lastNameAfterMarriage: String? = null,
    @SerializedName("sexCode")
    val sexCode: String? = null,
    @SerializedName("citizenshipCountry")
    val citizenshipCountry: String? = null
)
