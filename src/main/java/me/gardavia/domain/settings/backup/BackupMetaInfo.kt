package me.gardavia.domain.settings.backup

/**
 * One entry of the metadata list a storage keeps beside its backups: the backup file's name, the
 * format it was written in (1: the old AccountBackup, 2: a zip snapshot), when it was made (epoch
 * millis), the SHA-256 of its password (null in old entries) and its size in bytes.
 */
class BackupMetaInfo(
    val name: String,
    val protocol: Int,
    val timestamp: Long,
    val passwordHash: String?,
    val size: Long
)
