/*
 * Turns one server paper entry into a PaperHolder. An entry with a value object yields a Paper. An
 * entry without one yields a holder with a null paper that carries the error code and details. The
 * value is read twice: once into PaperDto for kind, id and blobs, and once through
 * FolderLabelConverter to produce the paper's stored json.
 */
package me.gardavia.domain.sync

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import me.gardavia.di2.PaperHolder
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.PaperStatus
import me.gardavia.repository.backend.network.response.ErrorDetails

class ServerPaperGsonDeserializer : JsonDeserializer<PaperHolder?> {

    private val gson = Gson()
    private val paperParser = FolderLabelConverter()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaperHolder? {
        // asJsonObject throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject

        // A missing timestamp becomes 0.
        val remoteTimestamp = jsonObject.get("timestamp")?.asLong ?: 0L
        val valueObject = jsonObject.getAsJsonObject("value")
        val status = jsonObject.get("status")

        val holder: PaperHolder
        if (valueObject != null) {
            val valueString = valueObject.toString()

            val paperDto = gson.fromJson(valueString, PaperDto::class.java)
            // A missing or null status gives a null result here, so a default PaperStatus is used.
            val paperStatus: PaperStatus = gson.fromJson(status, PaperStatus::class.java) ?: PaperStatus()

            val paper = Paper(
                json = paperParser.convert(valueString),
                kindId = paperDto.kind,
                tab = Paper.tabForKind(paperDto.kind),
                paperId = paperDto.id,
                serverTimestamp = remoteTimestamp,
                status = paperStatus
            )

            // Blobs are attached after construction because they take the built paper's uid.
            paper.blobs = paperDto.toPaperBlobs(paper.uid)

            holder = PaperHolder(paper)
        } else {
            holder = PaperHolder(null)
            val code = jsonObject.get("code")
            // A missing code leaves code null.
            holder.code = code?.asString
            // Without an info object, this branch leaves info unassigned.
            if (jsonObject.has("info")) {
                val detailsString = jsonObject.getAsJsonObject("info").toString()
                val errorDetails =
                    gson.fromJson(detailsString, ErrorDetails::class.java)
                holder.info = errorDetails
            }
        }

        return holder
    }
}
