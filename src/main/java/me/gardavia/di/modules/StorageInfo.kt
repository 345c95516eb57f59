/*
 * Reports the free bytes on the volume holding the app's files directory, and the combined size of
 * its photos directory and its encrypted.db file.
 */
package me.gardavia.di.modules

import android.content.Context
import android.os.Build
import android.os.StatFs
import java.io.File

class StorageInfo(context: Context) {
    private val rootDir = context.filesDir
    private val statFs = StatFs(rootDir.path)

    val availableBytes: Long
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            statFs.availableBytes
        } else {
            // Widening to Long first matters: 1,000,000 blocks of 4096 bytes is 4,096,000,000,
            // past Int's maximum of 2,147,483,647.
            statFs.availableBlocks.toLong() * statFs.blockSize
        }

    val appDataSize: Long
        get() {
            val photosDir = File(rootDir, "photos")
            // the database directory sits next to the files directory
            val appData = File(rootDir, "./../databases/encrypted.db")
            return sizeOf(photosDir) + sizeOf(appData)
        }

    /**
     * A missing path contributes 0 to the total.
     */
    private fun sizeOf(file: File): Long = when {
            file.isFile -> file.length()
            else ->
                file
                    .walk()
                    .fold(0L, { total, walk -> total + walk.length() })
        }
}
