package me.gardavia.domain.settings.backup

/** A backup could not be decrypted with the password given. */
class BackupDecryptException : Exception()
