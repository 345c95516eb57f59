/*
 * Wraps another FileStore so that writeFile encrypts content and readFile decrypts it with a
 * secret from the storage manager. getFile, deleteFile and clear go straight to the wrapped store.
 * The secret is looked up on every read and write, so both throw IOException whenever the storage
 * manager returns none.
 */
package me.gardavia.data.files

import jncryptor.CryptorException
import me.gardavia.encryption.DataCipher
import me.gardavia.repository.local.db.StorageManager
import java.io.File
import java.io.IOException

/***
 * Adds an encryption layer to [filesStore] using [dbHolder] and [dataEncoder].
 * Data stored using this implementation cannot be read after sign out.
 */
class EncryptedFileStore(
        private val filesStore: FileStore,
        private val dbHolder: StorageManager,
        private val dataEncoder: DataCipher
) : FileStore by filesStore {

    /**
     * The wrapped store receives only ciphertext, so getFile on the same name points at the
     * encrypted bytes on disk.
     */
    @Throws(IOException::class, CryptorException::class)
    override fun writeFile(fileName: String, content: ByteArray): File =
            filesStore
                    .writeFile(fileName, dataEncoder.encryptData(content, storageKey))

    @Throws(IOException::class, CryptorException::class)
    override fun readFile(fileName: String): ByteArray? =
            filesStore
                    .readFile(fileName)
                    ?.let {
                        // A missing file returns null before the key is needed, so only existing
                        // content requires the secret.
                        dataEncoder.decryptData(it, storageKey)
                    }

    override fun getFile(fileName: String): File? = filesStore.getFile(fileName)

    override fun deleteFile(fileName: String) = filesStore.deleteFile(fileName)

    /**
     * The getter runs on each access, so a secret that becomes unavailable makes every later read
     * or write throw.
     */
    private val storageKey: String
        get() = dbHolder.getStorageSecret()
                ?: throw IOException("Storage is closed. Sign in before")
}
