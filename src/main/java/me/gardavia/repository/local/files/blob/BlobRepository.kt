/*
 * Stores attachment blobs in one of two file stores, encrypted or a plain directory, and sends
 * every read, write and delete through whichever one is current. The current store is chosen at
 * construction from a preference and can be switched later; switching does not move files, while
 * migrateToSafeStore copies them. Incoming files and URIs have their EXIF rotation read, images
 * are re-encoded by a processor, and the bytes are written under a uid-based name while the
 * BlobWriter also gets the bytes. Reads prefer a stored preview of a fitting size and fall back to
 * the full file.
 */
package me.gardavia.repository.local.files.blob

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import me.gardavia.orders.Preferences
import me.gardavia.data.files.DirectoryFileStore
import me.gardavia.data.files.EncryptedFileStore
import me.gardavia.data.files.FileStore
import me.gardavia.data.files.UriFileResolver
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.helpers.UidGenerator
import me.gardavia.repository.local.files.blob.processor.BlobProcessorFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.ObjectInputStream

/** BlobRepository is store for all image files attached to documents/people etc.
 *
 * Files are being stored on disk with names equal to image uid.
 * It's possible to store all images without resizing or to resize and write file with preview name.
 *
 * */
class BlobRepository(
    private val context: Context,
    private val processorFactory: BlobProcessorFactory,
    internal val preferences: Preferences,
    private val safeFilesStore: EncryptedFileStore,
    private val unsafeFilesStore: DirectoryFileStore,
    private val fileFromUriFetcher: UriFileResolver,
    private val blobPreviewGenerator: BlobWriter,
    rxPreferencesFactory: RxPreferencesHolder,
) {

    /**
     * Read once in init to decide which store starts as current.
     */
    private val orientationsPrefs = rxPreferencesFactory.authorizedZonePreference

    /**
     * Set in init before any other member runs, so reads never meet it unassigned.
     */
    private lateinit var currentFilesStore: FileStore

    init {
        if (orientationsPrefs.get()) {
            useSafeStore()
        } else {
            useUnsafeStore()
        }
    }

    /**
     * Loaded on first access without synchronisation; removeOrientation is the only user here.
     */
    private val orientations: HashMap<String, Int> by lazy(LazyThreadSafetyMode.NONE, OrientationMapLoader(this))

    /**
     * Copies each file whose bytes can be read, then clears the plain store; it does not switch
     * stores, so useSafeStore must be called as well.
     */
    fun migrateToSafeStore() {
        unsafeFilesStore.listFiles().forEach { filename ->
            val bytes = unsafeFilesStore.readFile(filename)
            if (bytes != null) {
                safeFilesStore.writeFile(filename, bytes)
            }
        }
        unsafeFilesStore.clear()
    }

    fun useSafeStore() {
        currentFilesStore = safeFilesStore
    }

    fun useUnsafeStore() {
        currentFilesStore = unsafeFilesStore
    }

    /**
     * Throws FileNotFoundException when the URI cannot be turned into a file.
     */
    fun saveFromUri(uri: Uri, fromGallery: Boolean): BlobMetaInfo {
        val inputFile = fileFromUriFetcher.resolveFile(uri, context)
            ?: throw FileNotFoundException("Unable to fetch file from $uri")
        val type = BlobNameUtils.getMimeTypeOfUri(context, uri)
        return saveFile(inputFile, type, fromGallery)
    }

    /**
     * With the default size no preview fits (2048 > 600), so this checks the full file itself.
     */
    fun exists(filename: String): Boolean = resolveFile(filename, ImageSize.defaultSize)?.exists() ?: false

    /**
     * Reads a serialized list of (URI text, fromGallery) pairs; anything else yields an empty
     * list. Entries are saved in order, and one that fails throws and stops the rest.
     */
    fun loadBlobs(path: String): List<BlobMetaInfo> {
        val entries = ObjectInputStream(FileInputStream(path)).use {
            it.readObject() as? List<Pair<String, Boolean>>
        } ?: emptyList()
        return entries.map { (uri, fromGallery) -> saveFromUri(Uri.parse(uri), fromGallery) }
    }

    fun saveFile(
        inputFile: File,
        type: String,
        fromGallery: Boolean,
    ): BlobMetaInfo {
        // Only JPEG and PNG are read for EXIF rotation; other types get 0.
        val orientation =
            if (MimeTypes.isImageType(type)) readOrientation(ExifInterface(inputFile.path)) else 0
        val contents = inputFile.readBytes()
        return saveBytes(contentType = type, data = contents, orientation = orientation, fromGallery = fromGallery)
    }

    /**
     * Does nothing while the plain store is current; otherwise it also drops the saved
     * orientations.
     */
    fun clearSafeFiles() {
        if (currentFilesStore == safeFilesStore) {
            currentFilesStore.clear()
            preferences.remove("key_image_orientations")
        }
    }

    /** returns local file with the same size or any bigger one (that is expected to be smaller size). */
    private fun resolveFile(filename: String, targetSize: ImageSize): File? {
        // For the default size this name equals the input, so both lookups ask for the same file.
        val fileName = BlobNameUtils.resolveFileName(filename, targetSize)
        var file = currentFilesStore.getFile(fileName)
        return file ?: currentFilesStore.getFile(filename)
    }

    private fun readFileBytesAtSize(filename: String, targetSize: ImageSize): ByteArray? {
        // Null when no preview size covers the target or that preview was never stored.
        val sizedFileName = BlobNameUtils.findFileNameForSize(filename, targetSize) ?: return null
        return currentFilesStore.readFile(sizedFileName)
    }

    fun readFileBytes(filename: String): ByteArray? = currentFilesStore.readFile(filename)

    /**
     * A preview always holds JPEG, while the full file's type is guessed from its extension;
     * missing both throws.
     */
    fun loadBitmap(filename: String, targetSize: ImageSize, orientation: Int): Bitmap {
        val inputBytes = readFileBytesAtSize(filename, targetSize)
        val type: String?
        val bytes = if (inputBytes == null) {
            type = BlobNameUtils.getMimeTypeFromName(filename)
            readFileBytes(filename) ?: throw IllegalStateException("File not found $filename")
        } else {
            type = "image/jpeg"
            inputBytes
        }
        return processorFactory.createProcessor(type).decodeBitmap(bytes, targetSize, ImageSize.defaultSize, orientation)
    }

    /** Blob with the most common size that is expected to be good enough in most cases */
    fun loadResized(filename: String, orientation: Int): ByteArray {
        // Uses the default size, so in practice the full file is loaded; rotation is applied only
        // for a non-zero angle.
        val bytes = loadBytesAtSize(filename, ImageSize.defaultSize)
        return if (orientation != 0) {
            processorFactory.createProcessorForFile(filename).normalize(bytes, orientation)
        } else {
            bytes
        }
    }

    fun loadBytesAtSize(filename: String, targetSize: ImageSize = ImageSize.defaultSize): ByteArray {
        return readFileBytesAtSize(filename, targetSize) ?: readFileBytes(filename)
        ?: throw IllegalStateException("File not found $filename")
    }

    /**
     * The name is fixed, so repeated calls reuse one file.
     */
    fun createTempUriListFile(dir: String): String = File("$dir/tmpUriList.tmp").apply { createNewFile() }.absolutePath

    fun getTempDir(): String {
        // mkdir makes one level only, directly under filesDir.
        val dir = File(context.filesDir.absolutePath + "/tmp/").apply { mkdir() }
        return dir.absolutePath
    }

    /**
     * Removes the full file, each preview size and the orientation entry keyed by the name without
     * its extension.
     */
    fun deleteFiles(vararg filenames: String) {
        filenames.forEach { filename ->
            val resolvedFileName = BlobNameUtils.resolveFileName(filename, ImageSize.defaultSize)
            currentFilesStore.deleteFile(filename)
            currentFilesStore.deleteFile(resolvedFileName)
            BlobNameUtils.sizes.forEach { size ->
                currentFilesStore.deleteFile(BlobNameUtils.sizedFileName(filename, size))
            }

            removeOrientation(BlobNameUtils.stripExtension(filename))
        }

    }

    /**
     * Deletes only direct entries; a non-empty subdirectory stays, since File.delete fails on it.
     */
    fun deleteFilesIn(dir: String) {
        val file = File(dir)
        if (file.isDirectory) {
            if (file.listFiles().isNotEmpty()) {
                file.listFiles().forEach { it.delete() }
            }
        }
    }

    /**
     * With resize, "image/png" is stored as "image/jpeg" under "uid.jpeg"; without resize, the
     * type and bytes stay as given.
     */
    fun saveBytes(
        uid: String = UidGenerator.generate(),
        contentType: String, data: ByteArray, orientation: Int = 0,
        fromGallery: Boolean = false,
        resize: Boolean = true,
    ): BlobMetaInfo {
        val processedBytes = if (resize) processImage(data, contentType) else data
        // An image's processor re-encodes it as JPEG: the blob is named and typed as what it now holds.
        val storedType = if (resize && MimeTypes.isImageType(contentType)) "image/jpeg" else contentType
        writeFile(BlobNameUtils.buildFileName(uid, storedType), processedBytes)
        return BlobMetaInfo(
            uid = uid,
            contentType = storedType,
            size = processedBytes.size.toLong(),
            orientation = orientation,
            fromGallery = fromGallery,
        )
    }

    /**
     * A missing tag counts as normal, and flips or transposes also map to 0.
     */
    private fun readOrientation(exif: ExifInterface): Int {
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        return rotationAngle
    }

    /**
     * The whole map is rewritten to preferences after each removal.
     */
    private fun removeOrientation(filename: String) {
        orientations.remove(filename)
        preferences.putObject("key_image_orientations", orientations)
    }

    private fun processImage(data: ByteArray, contentType: String): ByteArray =
        processorFactory.createProcessor(contentType).scaleToLimit(data, 0)

    /**
     * The same name, bytes and current store go to the BlobWriter after the main write.
     */
    private fun writeFile(filename: String, bytes: ByteArray): File? {
        val file = currentFilesStore.writeFile(filename, bytes)
        blobPreviewGenerator.store(bytes, filename, currentFilesStore)
        return file
    }
}
