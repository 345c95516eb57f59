/*
 * Imports papers from legacy app storage. An encrypted data file from the file store is decrypted
 * to JSON with the given password, and the legacy database's documents and blobs are indexed. Then
 * each known document-type array is parsed into papers. A paper is flagged as modified unless its
 * matching legacy document has status "synced". openBlobStream decrypts one photo file. release
 * wipes the legacy database and the file store, reusing the database instance that importPapers
 * opened if there is one.
 */
package me.gardavia.legacy.load

import android.content.Context
import java.io.InputStream
import me.gardavia.repository.local.db.legacy.LegacyDatabase
import me.gardavia.data.files.FileStore
import org.json.JSONArray
import org.json.JSONObject

class LegacyImporter(
    private val context: Context,
    private val filesStoreProvider: FileStore,
    private val legacyDataFormat: PaperDecryptor
) {

    /**
     * Set by importPapers so release can clear the same instance; stays null if the data file was
     * missing or import never ran.
     */
    private var database: LegacyDatabase? = null

    fun importPapers(password: String): List<ImportedPaper> {
        // Without the data file nothing is imported, and the legacy database is not opened at all.
        val dataFile = filesStoreProvider.getFile("gardavia_data_file") ?: return emptyList()
        val encryptedData = dataFile.inputStream().buffered().use { it.readBytes() }
        val decryptedData: JSONObject = legacyDataFormat.decrypt(encryptedData, password)

        val database = LegacyDatabase.build(context)
        this.database = database
        val documents = database.documentDao.getAll()
        val documentsByUid = documents.associateBy { it.uid }
        // Documents without a remote id are left out, so null is never a lookup key. Where keys
        // repeat, the last document wins.
        val documentsByRemoteId = documents.filter { it.remoteId != null }.associateBy { it.remoteId }
        val blobsByUid = database.blobDao.getAll().associateBy { it.uid }
        // Closed before parsing, because the three maps above already hold everything parsing
        // needs from the database.
        database.close()

        val importedData = mutableListOf<ImportedPaper>()
        DOCUMENT_TYPES.forEach {
            // optJSONArray gives null when the key is absent or not an array, so that document
            // type is skipped.
            val paperPhases: JSONArray = decryptedData.optJSONArray(it) ?: return@forEach
            if (paperPhases.length() == 0) return@forEach
            // The false flag and both uid maps go straight to the decryptor's parser, which
            // resolves documents and blobs for each paper.
            legacyDataFormat.parsePapers(paperPhases, decryptedData, false, documentsByUid, blobsByUid).forEach { imported ->
                val paper = imported.paper
                val document = documentsByRemoteId[paper.paperId]
                // papers that were not synced are marked as modified
                if (document?.status != "synced") {
                    val modifiedPaper = paper.copy(isModified = true)
                    // Blobs are set again by hand, since copy() carries only primary-constructor
                    // properties.
                    modifiedPaper.blobs = paper.blobs
                    importedData.add(ImportedPaper(modifiedPaper, imported.tags, imported.blobFilenames))
                } else {
                    importedData.add(imported)
                }
            }
        }
        return importedData
    }

    fun openBlobStream(filename: String, password: String): InputStream? {
        // Photo files are stored as the filename plus ".jpeg"; a missing file gives null rather
        // than an error.
        val file = filesStoreProvider.getFile("$filename$PHOTO_EXTENSION") ?: return null
        return legacyDataFormat.decryptStream(file.inputStream(), password)
    }

    fun release() {
        // Falls back to building a new database when importPapers never opened one, so release
        // also works on its own.
        val legacyDatabase = database ?: LegacyDatabase.build(context)
        legacyDatabase.clearAll()
        legacyDatabase.close()
        filesStoreProvider.clear()
    }

    private companion object {
        private const val PHOTO_EXTENSION = ".jpeg"

        /**
         * The order of these keys sets the order of the returned papers; keys absent from the
         * decrypted JSON are skipped.
         */
        private val DOCUMENT_TYPES = arrayOf(
            "ruPassports",
            "notes",
            "logins",
            "bankCards",
            "ruBirthSertificates",
            "ruDrivingLicenses",
            "ruForeignPassports",
            "ruInnSertificates",
            "ruMedicalInsurancePolicyNewCards",
            "ruMedicalInsurancePolicyNewPapers",
            "ruMedicalInsurancePolicyOlds",
            "ruMilitaryIds",
            "mRuPensionInsuranceCertificates",
            "ruVehicleSertificates",
            "ruVehicleInsurancePolicies",
            "ruMarriageCertificates",
            "ruDrivingLicenseNews",
            "ruDrivingLicenseOlds",
            "ruDiplomas",
            "unknownDocuments",
            "otherDocuments"
        )

    }

}
