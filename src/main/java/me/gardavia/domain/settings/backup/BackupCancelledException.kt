package me.gardavia.domain.settings.backup

/** The user left the provider's authorization screen without authorizing it. */
class BackupCancelledException : Exception()
