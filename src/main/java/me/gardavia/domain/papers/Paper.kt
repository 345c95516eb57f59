/*
 * Holds one locally stored document whose form fields live in a JSON string, together with its
 * sync flags, server identifiers and attached blobs. The companion maps a kind to a tab and reads
 * a top-level or nested "bik" value. Instance methods parse the JSON again on each call to build
 * display properties, smart field listings, a templated name and the wrapped sync request body.
 * Parcelling is positional, so the parcel constructor must read fields in exactly the order
 * writeToParcel writes them, with status written as two booleans and blobs written last.
 */
package me.gardavia.domain.papers

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.di2.OldDataCache
import me.gardavia.documents.OldField as DocumentProperty
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.JsonRequestBody
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.UidGenerator
import me.gardavia.helpers.getNested
import me.gardavia.helpers.getNestedString
import me.gardavia.helpers.getNestedValue
import me.gardavia.helpers.readBoolean
import me.gardavia.helpers.readNullableLong
import me.gardavia.helpers.writeBoolean
import me.gardavia.helpers.writeNullableLong
import me.gardavia.model.DocumentForm
import me.gardavia.screens.main.tabs.documents.show.SmartFieldEntry
import me.gardavia.screens.main.tabs.documents.show.GarvaVioBuilder
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.Charset
import kotlin.math.min

data class Paper(val uid: String = UidGenerator.generate(), // Локальный идентификатор паспорта
                 val json: String, // JSON сериализованных данных с полями формы
                 val kindId: String,
                 val tab: String,
                 val optionalJson: String = "{}",
                 val isModified: Boolean = false, // Модифицирован относительно серверой версии
                 val isDeleted: Boolean = false, // Запись хочется удалить, но не удалилась
                 val deleteTimestamp: Long? = null, // Дата удаления не успешно загруженной записи
                 val paperId: String? = null, // Идентификатор записи с сервера
                 val serverTimestamp: Long? = null, // Серверный таймштамп  для записи
                 val isRemoteDeleted: Boolean = false, // Запись хочется удалить, но не удалилась
                 val isHidden: Boolean = false, //Запись кладется в корзину
                 val isSyncError: Boolean = false,
                 val timeCreated: Long = System.currentTimeMillis(), // время создания
                 val syncErrorData: SyncErrorData = SyncErrorData(),
                 val status: PaperStatus = PaperStatus()
) : ParcelableItem {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy. A
     * copied Paper starts with an empty list until this is reassigned.
     */
    var blobs = kotlin.collections.emptyList<LocalBlob>()

    val hasError: Boolean
        get() = isSyncError

    companion object PaperHelper {
        @JvmField
        val blobQuery = LocalBlob.createDeleteTrigger("papers_blob_tr", "papers_table", "paper_id")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Paper> {
            override fun createFromParcel(parcel: Parcel): Paper {
                return Paper(parcel)
            }

            override fun newArray(size: Int): Array<Paper?> {
                return arrayOfNulls(size)
            }
        }

        // Шаблон подстановки значений полей вида %{путь}
        @JvmField
        val templatePattern = "%\\{(.*?)\\}".toPattern()

        /**
         * Card types are checked first, so any kind listed in DocumentTypes.cardTypes maps to
         * "finance". "Note" maps to "notes", and an unknown kind such as "Passport" falls through
         * to "documents".
         */
        fun tabForKind(kind: String) = when {
            (kind in DocumentTypes.cardTypes) -> "finance"
            kind == "Note" -> "notes"
            kind == "UserProfiles" -> "profiles"
            else -> "documents"
        }


        fun extractBik(paper: Paper) = JSONObject(paper.json).readBik()


        /**
         * For "RusAccountDetails" the value is read from bank.bik. Every other kind reads the
         * top-level "bik". A malformed json string makes the JSONObject constructor throw
         * JSONException.
         */
        fun extractDisplayValue(paper: Paper): String? {
            val json = JSONObject(paper.json)
            return if (paper.kindId == "RusAccountDetails") {
                json.getNested(listOf("bank", "bik"))?.toString()
            } else {
                json.readBik()
            }
        }

        /**
         * Passing null as the fallback makes this return null when the key is absent, instead of
         * an empty string.
         */
        private fun JSONObject.readBik(): String? = optString("bik", null)
    }

    //------------------------------------------------------------
    // Форматирование
    //------------------------------------------------------------
    fun extractProperties(oldProperties: List<OldDataCache.OldField>): List<DocumentProperty> {
        // This shadows the json property and parses it once, then reuses it for every field.
        val json = JSONObject(json)

        // Возвращаем непустые свойства
        return oldProperties
                .map { buildProperty(it, json) }
                .filter { it.value.isNotEmpty() }
    }

    /**
     * For "JsonArray" fields, the elements are joined with newlines, so ["a","b"] becomes "a\nb".
     * A missing or non-array value gives "", which extractProperties then drops. Both title and
     * path must be non-null, or !! throws.
     */
    private fun buildProperty(current: OldDataCache.OldField, json: JSONObject): DocumentProperty {
        val value = if (current.type == "JsonArray") {
            val array = json.getNestedValue(current.path!!) as? JSONArray
            if (array != null) {
                val sb = StringBuilder()
                for (i in 0 until array.length()) {
                    if (i > 0) {
                        sb.append('\n')
                    }
                    sb.append(array[i])
                }
                sb.toString()
            } else {
                ""
            }
        } else {
            json.getNestedString(current.path)
        }
        return DocumentProperty(current.title!!, value, current.path!!)
    }

    /**
     * This builds the full property list just to test for emptiness, so it costs as much as
     * extractProperties.
     */
    fun hasProperties(oldProperties: List<OldDataCache.OldField>) = extractProperties(oldProperties).isNotEmpty()

    /**
     * Форматирование и возврат текущего значения полей паспорта
     */
    fun parseSmartFields(smartJson: String): Sequence<SmartFieldEntry> {
        val builder = GarvaVioBuilder(smartJson, kindId)

        // Sections are flattened into their fields, and any field whose value is null or blank is
        // skipped.
        return builder.buildSections(json)
                .flatMap { it.fields }
                .asSequence()
                .filterNot { it.value.isNullOrBlank() }


    }


    fun renderWithFooter(smartJson: String, bottomText: String): String {
        // Each field is rendered as "title: value" on its own line, followed by a blank line and
        // the footer. For example, the fields Number=12 and Series=AB with footer "f" give
        // "Number: 12\nSeries: AB\n\nf".
        return this.parseSmartFields(smartJson)
                .joinToString("\n") { field -> "${field.title}: ${field.value}" } + "\n\n" + bottomText
    }

    fun getEffectiveTimestamp(): Long {
        // This takes the earlier of the creation time and the server time, and falls back to
        // timeCreated when there is no server time. For example, created=2000 and server=1500
        // gives 1500.
        return min(timeCreated, serverTimestamp ?: timeCreated)
    }

    /**
     * Составляет тело запроса синхронизации из JSON записи.
     *
     * @param withOptionals Добавлять ли в JSON идентификатор записи с сервера
     * @throws JSONException в случае ошибки форматирования
     */
    fun toSyncResult(withOptionals: Boolean): RequestBody =
        JsonRequestBody(JSONObject(json).apply {
            if (withOptionals)
                // On Android, put with a null value removes the key, so a Paper without a paperId
                // sends no "id" here either.
                put("id", paperId)
            else
                remove("id")
        }.run {
            // Оборачиваем все паспорта во внешний jsonObject
            JSONObject().apply {
                // The result is {"isCompleted":true,"value":{...}}. Inside apply, this is the new
                // wrapper, so this@run is needed to reach the record object. The text is then
                // encoded as UTF-8.
                put("isCompleted", true)
                put("value", this@run)
            }.toString()
        }.toByteArray(Charset.forName("UTF-8")))

    fun fillTemplate(form: DocumentForm): String {
        // documentName acts as the template; when it is null, the result is "".
        val validFormat = form.documentName ?: return ""
        val jsonObject = JSONObject(json)

        val matcher = templatePattern.matcher(validFormat)
        val list = mutableListOf<String>()
        while (matcher.find()) {

            list.add(matcher.group(1))
        }
        // Only the placeholders are kept. Literal text between them is dropped, and the resolved
        // values are joined with single spaces. For example, "%{series}-%{number}" with series=12
        // and number=34 gives "12 34".
        return list
                .joinToString(" ") { key -> jsonObject.getNestedString(key) }.trim()
    }

    //------------------------------------------------------------
    // Parcelable contract
    //------------------------------------------------------------

    constructor(parcel: Parcel) : this(
            uid = parcel.readString()!!,
            json = parcel.readString()!!,
            kindId = parcel.readString()!!,
            tab = parcel.readString()!!,
            optionalJson = parcel.readString()!!,
            isModified = parcel.readBoolean(),
            isDeleted = parcel.readBoolean(),
            deleteTimestamp = parcel.readNullableLong(),
            paperId = parcel.readString(),
            serverTimestamp = parcel.readNullableLong(),
            isRemoteDeleted = parcel.readBoolean(),
            isHidden = parcel.readBoolean(),
            isSyncError = parcel.readBoolean(),
            timeCreated = parcel.readLong(),
            syncErrorData = parcel.readParcelable(SyncErrorData::class.java.classLoader)!!,
            status = PaperStatus(parcel.readBoolean(), parcel.readBoolean())
    ) {
        // Blobs are read last, matching writeTypedList at the end of writeToParcel.
        blobs = parcel.createTypedArrayList(LocalBlob.CREATOR)!!
    }

    /**
     * The write order must mirror the parcel constructor field by field. Inserting or reordering a
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(json)
        parcel.writeString(kindId)
        parcel.writeString(tab)
        parcel.writeString(optionalJson)
        parcel.writeBoolean(isModified)
        parcel.writeBoolean(isDeleted)
        parcel.writeNullableLong(deleteTimestamp)
        parcel.writeString(paperId)
        parcel.writeNullableLong(serverTimestamp)
        parcel.writeBoolean(isRemoteDeleted)
        parcel.writeBoolean(isHidden)
        parcel.writeBoolean(isSyncError)
        parcel.writeLong(timeCreated)
        parcel.writeParcelable(syncErrorData, flags)
        // status is flattened into two booleans, which are read back positionally into
        // PaperStatus's two constructor arguments.
        parcel.writeBoolean(status.isValid)
        parcel.writeBoolean(status.isSync)
        parcel.writeTypedList(blobs)
    }

    /**
     * The Parcelize plugin generates the parcel code for this class. Its properties are var, and
     * copy on Paper shares the same SyncErrorData instance, so mutating counters on a copy also
     * changes the original's data.
     */
    @Parcelize
    data class SyncErrorData(
        var restoreErrorCount: Int = 0,
        var accessErrorCount: Int = 0,
        var errorObjectName: String? = null
    ) : Parcelable


}
