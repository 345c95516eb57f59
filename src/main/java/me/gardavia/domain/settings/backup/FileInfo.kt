package me.gardavia.domain.settings.backup

/**
 * A file of a [BackupStorage]: its name, its size in bytes and when it was last modified (epoch millis).
 */
data class FileInfo(val name: String, val size: Long, val lastModified: Long)
