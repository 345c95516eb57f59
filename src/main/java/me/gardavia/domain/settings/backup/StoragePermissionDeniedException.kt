package me.gardavia.domain.settings.backup

/** The user refused the storage permission a local backup needs. */
class StoragePermissionDeniedException : Exception()
