package me.gardavia.screens.photos.gallery

import timber.log.Timber

/**
 * This is the shared error callback for subscriptions; it logs every Throwable.
 */
internal val errorLoggingFunction = { error: Throwable -> Timber.e(error) }
