package me.gardavia.screens.photos.gallery

import o.a.b_2

/**
 * This is the shared error callback for subscriptions; it hands every Throwable to b_2.b.
 */
internal val errorLoggingFunction = { error: Throwable -> b_2.b(error) }
