/*
 * Turns raw legacy paper JSON, one element per call, into an ImportedPaper. Each element is split
 * into metadata and data, and the data is stripped of import-only keys and given its kind and
 * folder labels. It is then wrapped in a Paper that carries its scan and photo blobs. All lookups
 * go through the shared PaperSequence, and its decryptor's splitter is applied to papers, folders
 * and attachments alike. Papers whose kind is outside cardAndProfileTypes also pass through the
 * date repair in PaperConverter.
 */
package me.gardavia.legacy.load

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.prefill.Tag
import org.json.JSONArray
import org.json.JSONObject

internal class PaperIterator(val sequence: PaperSequence) : Iterator<ImportedPaper> {
    private val size = sequence.papers.length()
    private var index = 0

    override fun hasNext(): Boolean {
        return index < size
    }

    override fun next(): ImportedPaper {
        val json = sequence.papers.getJSONObject(index++)
        val (metaJson, dataJson) = sequence.decryptor.preProcessor.split(json)
        val externalId = metaJson.getString("uid")
        val typeId = dataJson.getLong("type")
        // An unknown type aborts the whole iteration with IllegalStateException instead of
        // skipping the paper.
        val kindId = sequence.typeNames.get(typeId)
            ?: throw IllegalStateException("There is no such typeId: " + typeId)
        val legacyPaper = sequence.legacyPapers[externalId]
        // A paperId in the data takes precedence over the remote id stored for the same uid in the
        // legacy map.
        val remoteId = dataJson.optString("paperId", legacyPaper?.remoteId)

        val timestamp = sequence.legacyPapers[externalId]?.getTimestamp()

        val scans = dataJson.optJSONArray("scans") ?: JSONArray()

        // The photo uid is taken from person, and the photo entry is removed from person whenever
        // person exists, even if it has no photo.
        val photoId = dataJson.optJSONObject("person")?.let { personJson ->
            personJson.optJSONObject("photo")?.optString("uid").apply {
                personJson.remove("photo")
            }
        }

        val labels = JSONArray()
        val tags = mutableListOf<Tag>()
        // Every folder is split again for each paper. Folders with a blank name or the fixed uid
        // are skipped, and each entry matching this paper's uid adds one tag and one label, so a
        // paper listed twice in one folder gets two of each.
        sequence.folders.let {
            for (i in 0 until it.length()) {
                val rawFolderJson = it.getJSONObject(i)
                val (_, folderJson) = sequence.decryptor.preProcessor.split(rawFolderJson)
                val name = folderJson.optString("name", null)
                val uid = folderJson.optString("uid", null)
                if (name.isNullOrBlank()
                    || uid == "11111111-1111-1111-1111-111111111111"
                ) continue
                val documentsArray = folderJson.optJSONArray("documents") ?: continue
                for (j in 0 until documentsArray.length()) {
                    val json = documentsArray.getJSONObject(j)
                    if (json.getString("uid") == externalId) {
                        tags += Tag(name)
                        labels.put(JSONObject().apply {
                            put("name", name)
                        })
                    }
                }
            }
        }

        dataJson.remove("paperId")
        dataJson.remove("scans")
        dataJson.remove("type")

        // putOpt skips nulls, so secretsJson holds only the cvc and pin values that exist. It is
        // stored as optionalJson whether or not those values stay in the data.
        val secretsJson = JSONObject()
            .putOpt("cvc", dataJson.opt("cvc"))
            .putOpt("pin", dataJson.opt("pin"))
        if (sequence.keepSecrets) {
            // do not remove pin and cvc
        } else {
            dataJson.remove("pin")
            dataJson.remove("cvc")
        }

        dataJson.put("kind", kindId)
        dataJson.put("labels", labels)

        val paper = Paper(
                json = dataJson.toString(),
                kindId = kindId,
                tab = Paper.tabForKind(kindId),
                optionalJson = secretsJson.toString(),
                paperId = remoteId,
                serverTimestamp = timestamp
        )

        val blobFilenames = mutableListOf<LocalBlob>()
        // For each scan uid, the first attachment whose metadata has that uid supplies the blob
        // uid from its image. The server uid is looked up by the scan uid, and a scan with no
        // matching attachment produces no blob.
        for (i in 0 until scans.length()) {
            val scanUid = scans.getJSONObject(i).getString("uid")
            for (j in 0 until sequence.attachments.length()) {
                val attachObj = sequence.attachments.getJSONObject(j)
                val (shellJson, scanJson) = sequence.decryptor.preProcessor.split(attachObj)
                if (shellJson.getString("uid") == scanUid) {
                    // for legacy
                    val blobUid = scanJson.getJSONObject("image").getString("uid")
                    blobFilenames += LocalBlob(
                            uid = blobUid,
                            ownerUid = paper.uid,
                            serverUid = sequence.legacyBlobs[scanUid]?.payload,
                            isCompleted = false,
                            isDeleted = false,
                            type = "scans",
                            size = 0L,
                            contentType = "image/jpeg"
                    )
                    break
                }
            }
        }
        photoId?.let {
            blobFilenames += LocalBlob(
                    uid = it,
                    ownerUid = paper.uid,
                    serverUid = sequence.legacyBlobs[it]?.payload,
                    isCompleted = false,
                    isDeleted = false,
                    type = "photo",
                    size = 0L,
                    contentType = "image/jpeg"
            )
        }

        // The blobs are set on whichever paper ends up returned, either the converted copy or the
        // original.
        val importedPaper: Paper = if (kindId !in DocumentTypes.cardAndProfileTypes) {
            sequence.decryptor.invalidPapersConverter.convertPaper(paper) ?: paper
        } else {
            paper
        }
        importedPaper.blobs = blobFilenames
        return ImportedPaper(
                paper = importedPaper,
                tags = tags,
                blobFilenames = blobFilenames.map { it.uid }
        )
    }
}
