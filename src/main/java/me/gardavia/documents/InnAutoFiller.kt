/*
 * Computes an inn value from a prefilled tag's name and birth-date fields plus the newest passport
 * among papers linked to that tag, then calls the inn service synchronously. computeInn checks its
 * inputs, parses the serial, number and delivery date from each paper's JSON and picks the latest
 * delivery date. requestInn only records a store event.
 */
package me.gardavia.documents

import me.gardavia.model.ConfigFacade
import me.gardavia.prefill.PrefilledTag
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.tags.TagRepository
import me.gardavia.api2.StoreApi
import me.gardavia.remote.api2.service.inn.InnApi
import me.gardavia.provider.singleton.IsoDateFormats
import me.gardavia.helpers.getNestedValue
import org.json.JSONObject

class InnAutoFiller(
    private val papersModel: PapersRepository,
    private val tagsModel: TagRepository,
    private val configInteractor: ConfigFacade,
    private val reportService: StoreApi,
    private val customerIdentificationService: InnApi
) {

    fun requestInn() {
        reportService.saveStoreFields("UserRequestedInn", emptyMap()).enqueue()
    }

    fun computeInn(prefilledTag: PrefilledTag): String {
        // A duplicate field name keeps its last entry.
        val docData = prefilledTag.fields.map { it.field to it }.toMap()
        // require throws IllegalArgumentException naming the first missing field.
        listOf("first_name", "surname", "patronymic", "birth_date").forEach {
            require(docData.containsKey(it)) { "Can't get inn without $it prefilled data" }
        }

        // Get all passports
        val requestTag = prefilledTag.tag
        val similarTags = tagsModel.findTagsByNameTypeCountry(requestTag.name, requestTag.tagType, requestTag.country!!)
        // Prefers the tag with the request's version, else the last similar tag; an empty result
        // throws NoSuchElementException.
        val tag = similarTags.find { it.version == requestTag.version } ?: similarTags.last()
        // blockingFirst blocks the caller until the first emission; deleted papers and other kinds
        // are then dropped.
        val passports = papersModel.observeByTags(listOf(tag.uid)).blockingFirst().filterNot {
            it.isDeleted || it.kindId != "RusNationalID"
        }
        check(passports.isNotEmpty()) { "Can't get inn without any passport related data" }

        // Find latest passport
        val passportNumberRegex = configInteractor.phoneRegex
        val formatter = IsoDateFormats.isoFormat.get()

        val whiteSpaces = Regex("[\n\r\\s]")
        // A paper is skipped when its serial or number is blank, their concatenation fails the
        // pattern, or its delivery date is missing or unparseable.
        val passportEntries = passports.mapNotNull {
            val json = JSONObject(it.json)
            // Whitespace is stripped first, so "45 01" and "4501" yield the same serial.
            val serial = (getNestedValue(json, "serial") as? String)?.replace(whiteSpaces, "")?.takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null
            val number = (getNestedValue(json, "number") as? String)?.replace(whiteSpaces, "")?.takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null
            val fullNumber = (serial + number).takeIf(passportNumberRegex::matches) ?: return@mapNotNull null
            val deliveryDateValue = getNestedValue(json, "dates.delivery") as? String
            val timestamp = deliveryDateValue?.let { dateValue -> try { formatter.parse(dateValue).time } catch (e: Exception) { null } }
            timestamp?.let { PassportEntry(fullNumber, it) }
        }
        // maxBy keeps the first of tied entries and returns null on an empty list, which becomes
        // an IllegalStateException.
        val latestPassport = passportEntries.asIterable().maxBy { it.timestamp }
            ?: throw IllegalStateException("Can't get inn without any valid passport data")

        // The !! cannot fail after the require checks, and birth_date must parse with the same ISO
        // formatter.
        return fetchInn(docData["surname"]!!.value, docData["first_name"]!!.value, docData["patronymic"]!!.value,
            formatter.parse(docData["birth_date"]!!.value).time, latestPassport.timestamp, latestPassport.fullNumber, false)
    }

    private fun fetchInn(surname: String, firstName: String, patronymic: String, birthDate: Long,
                         deliveryDate: Long, passportNumber: String, validate: Boolean): String {

        return customerIdentificationService.getInn(null, null, null, surname, firstName, patronymic, birthDate,
            deliveryDate, passportNumber, validate).execute()
    }

    /**
     * Pairs the concatenated passport number with its delivery date in epoch milliseconds.
     */
    private class PassportEntry(val fullNumber: String, val timestamp: Long)
}
