package me.gardavia.domain.settings.backup

import me.gardavia.legacy.load.ImportedPaper
import java.io.InputStream

/**
 * One backup opened for restore, in the format it was written in (BackupCoordinator.detectFormat
 * picks LegacyBackup or ZipBackup).
 */
interface RemoteBackupClient {

    /** True when [password] is the one the backup was made with. */
    fun verifyPassword(password: String): Boolean

    /** Releases what was copied from the storage to read the backup. */
    fun disconnect()

    /** The papers of the backup, decrypted with [password]; secrets (CVC, PIN) only with [includeSensitive]. */
    fun listBackups(password: String, includeSensitive: Boolean): List<ImportedPaper>

    /** The decrypted attachment file [filename], or null when the backup has none of that name. */
    fun download(filename: String, password: String): InputStream?
}
