package me.gardavia.repository.local.files.blob

/** Raised when we were unable to store a blob locally */
class FailedToSaveBlobException(cause: Throwable): RuntimeException(cause)
