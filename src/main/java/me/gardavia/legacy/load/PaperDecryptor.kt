/*
 * Decrypts legacy export data with a password and turns its JSON into a lazily built sequence of
 * imported papers. parsePapers collects the folder and scan arrays and a typeId-to-kind map. It
 * hands them, with this instance, to PaperSequence, whose iterator later uses preProcessor and
 * invalidPapersConverter from here.
 */
package me.gardavia.legacy.load

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.InputStream
import me.gardavia.model.ConfigFacade
import me.gardavia.encryption.DataCipher
import me.gardavia.repository.local.db.legacy.LegacyBlob
import me.gardavia.repository.local.db.legacy.LegacyDocument
import org.json.JSONArray
import org.json.JSONObject

class PaperDecryptor(
        private val dataEncoder: DataCipher,
        private val configInteractor: ConfigFacade,
        internal val preProcessor: JsonSplitter,
        internal val invalidPapersConverter: PaperConverter
) {

    fun decrypt(data: ByteArray, password: String): JSONObject {
        // The decrypted bytes are decoded with the platform's default charset before JSON parsing.
        val data = dataEncoder.decryptData(data, password)
        return JSONObject(String(data))
    }

    fun parsePapers(
        dataArray: JSONArray,
        rootJson: JSONObject,
        keepSecrets: Boolean,
        oldPapersDataMap: Map<String, LegacyDocument> = emptyMap(),
        oldBlobsDataMap: Map<String, LegacyBlob> = emptyMap()
    ): Iterable<ImportedPaper> {
        // Both arrays must be present in rootJson, otherwise getJSONArray throws before any paper
        // is read.
        val folders = rootJson.getJSONArray("folders")
        val scans = rootJson.getJSONArray("scans")
        // If several kinds share a typeId, associateBy keeps the last one.
        val typeNames = configInteractor.smartKinds
            .filter { it.typeId != null }
            .associateBy({ it.typeId }, { it.kindId })
            .toMutableMap()
        // тип RusMilitaryCard добавляется вручную
        typeNames.put(6109L, "RusMilitaryCard")
        return PaperSequence(
            decryptor = this,
            attachments = scans,
            folders = folders,
            keepSecrets = keepSecrets,
            legacyPapers = oldPapersDataMap,
            legacyBlobs = oldBlobsDataMap,
            papers = dataArray,
            typeNames = typeNames
        )

    }

    fun decryptStream(input: InputStream, password: String): InputStream {
        val bs = input as? BufferedInputStream ?: BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
        // The whole input is read into memory and closed, then decrypted in a single call.
        val bytes = bs.use {
            it.readBytes()
        }
        return ByteArrayInputStream(dataEncoder.decryptData(bytes, password))
    }

    interface JsonSplitter {
        fun split(json: JSONObject): Pair<JSONObject, JSONObject>
    }

}
