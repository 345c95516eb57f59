/*
 * Declares the named-file contract shared by the directory store and its encrypting wrapper:
 * write, read, look up, delete and clear, with null for absent names.
 */
package me.gardavia.data.files

import jncryptor.CryptorException
import java.io.File
import java.io.IOException

interface FileStore {

    @Throws(IOException::class, CryptorException::class)
    fun writeFile(fileName: String, content: ByteArray): File

    @Throws(IOException::class, CryptorException::class)
    fun readFile(fileName: String): ByteArray?

    fun getFile(fileName: String): File?

    fun deleteFile(fileName: String)

    fun clear()

}
