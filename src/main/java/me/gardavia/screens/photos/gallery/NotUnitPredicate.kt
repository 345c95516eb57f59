package me.gardavia.screens.photos.gallery

import e.b.c.j_2

/**
 * Everything except Unit passes; Unit marks sync events with no matching shown blob.
 */
internal val notUnitPredicate = j_2<Any> { it != Unit }
